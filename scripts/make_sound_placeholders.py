#!/usr/bin/env python3
"""Writes the placeholder alarm sounds and sound images that sound.SoundCatalog names.

Each sound gets src/main/res/raw/<name>.wav, a short plain tone at its own pitch, and
src/main/res/drawable/ic_all_sound_<id>.png, one solid circle in its own colour.
Standard library only; run from the repository root.
"""
import colorsys
import math
import struct
import wave
import zlib
from pathlib import Path

# In catalogue order: the index is the sound id (see SoundModel.getSoundFileName).
NAMES = [
    "police_1", "alarm_1", "fire_alarm", "gun", "grenade", "dog", "alarm_2", "alarm_3",
    "ambulance", "ghost_2", "ghost_1", "police_2", "air_horn", "lion", "devil", "halloween",
    "ghost_3", "cat", "alarm_4", "laughing", "truck",
]
RATE = 8000
SIZE = 48


def write_tone(path, frequency):
    # 0.4 s of tone then 0.1 s of silence, so the looping alarm beeps.
    frames = bytearray()
    for i in range(RATE // 2):
        on = i < RATE * 2 // 5
        frames.append(128 + int(100 * math.sin(2 * math.pi * frequency * i / RATE)) if on else 128)
    with wave.open(str(path), "wb") as out:
        out.setnchannels(1)
        out.setsampwidth(1)
        out.setframerate(RATE)
        out.writeframes(bytes(frames))


def write_circle(path, rgb):
    rows = b""
    centre, radius = (SIZE - 1) / 2, SIZE / 2 - 1
    for y in range(SIZE):
        row = bytearray([0])
        for x in range(SIZE):
            inside = (x - centre) ** 2 + (y - centre) ** 2 <= radius ** 2
            row += bytes(rgb) + bytes([255 if inside else 0])
        rows += row

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))

    header = struct.pack(">IIBBBBB", SIZE, SIZE, 8, 6, 0, 0, 0)
    png = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b"")
    path.write_bytes(png)


def main():
    raw, drawable = Path("src/main/res/raw"), Path("src/main/res/drawable")
    raw.mkdir(parents=True, exist_ok=True)
    drawable.mkdir(parents=True, exist_ok=True)
    for index, name in enumerate(NAMES):
        write_tone(raw / f"{name}.wav", 330 * 2 ** (index / 12))
        r, g, b = colorsys.hsv_to_rgb(index / len(NAMES), 0.8, 0.9)
        write_circle(drawable / f"ic_all_sound_{index}.png", (int(r * 255), int(g * 255), int(b * 255)))


if __name__ == "__main__":
    main()
