#!/usr/bin/env python3
"""Writes the placeholder images that the home screens set from code: one solid shape each.

Standard library only; run from the repository root.
"""
import struct
import sys
import zlib
from pathlib import Path

sys.path.insert(0, str(Path(__file__).parent))
from make_sound_placeholders import write_circle  # noqa: E402

# name: (rgb, round). The power button is green when on and red when off; selected rows are blue.
IMAGES = {
    "ic_home_service_on_v2": ((46, 160, 67), True),
    "ic_home_service_off_v2": ((200, 55, 55), True),
    "ic_home_item_selected_v2": ((46, 160, 67), True),
    "bg_all_card_circle": ((224, 224, 224), True),
    "bg_all_card_circle_stroke_green": ((150, 220, 160), True),
    "bg_sound_selected_v2": ((187, 222, 251), False),
    "bg_all_card_item_16_v2": ((245, 245, 245), False),
}


def main():
    drawable = Path("src/main/res/drawable")
    for name, (rgb, round_shape) in IMAGES.items():
        path = drawable / f"{name}.png"
        if round_shape:
            write_circle(path, rgb)
        else:
            path.write_bytes(square(rgb))


def square(rgb, size=16):
    rows = b"".join(b"\x00" + bytes(rgb) * size for _ in range(size))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))

    header = struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b"")


if __name__ == "__main__":
    main()
