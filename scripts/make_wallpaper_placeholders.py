#!/usr/bin/env python3
"""Writes the placeholder wallpapers: one solid colour each.

Each wallpaper <id> gets src/main/resources/wallpaper/<name>-<id>.png, the full image that the
Firebase Storage stand-in lists under "wallpaper/", and src/main/res/drawable/wallpaper_<id>.png,
the small bundled picture that the list, the detail and Home show before the full image is in.
Standard library only; run from the repository root.
"""
import struct
import zlib
from pathlib import Path

# The index is the wallpaper id (app.config.DefaultConfigValues.defaultListWallpaperId).
COLOURS = [
    ("red", (229, 57, 53)), ("orange", (251, 140, 0)), ("yellow", (253, 216, 53)),
    ("green", (67, 160, 71)), ("teal", (0, 137, 123)), ("cyan", (0, 172, 193)),
    ("blue", (30, 136, 229)), ("indigo", (57, 73, 171)), ("purple", (142, 36, 170)),
    ("pink", (216, 27, 96)),
]


def write_png(path, width, height, rgb):
    row = b"\x00" + bytes(rgb) * width

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))

    header = struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0)
    png = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", zlib.compress(row * height, 9)) + chunk(b"IEND", b"")
    path.write_bytes(png)


def main():
    store, drawable = Path("src/main/resources/wallpaper"), Path("src/main/res/drawable")
    store.mkdir(parents=True, exist_ok=True)
    drawable.mkdir(parents=True, exist_ok=True)
    for index, (name, rgb) in enumerate(COLOURS):
        write_png(store / f"{name}-{index}.png", 360, 640, rgb)
        write_png(drawable / f"wallpaper_{index}.png", 90, 160, rgb)


if __name__ == "__main__":
    main()
