#!/usr/bin/env python3
"""Writes the game's resources under src/main/resources/res/ (they land at /res/ on the classpath).

Run from the project root:  python3 tools/make_resources.py
It needs only the Python 3 standard library and gives the same bytes on every run.

Inputs:  src/main/java/unnamed/Strings.java (the text ids) and src/main/resources-src/
         (texts_en.txt, config.ini, localized.ini, sms.ini: readable text).
Outputs: texts_en.bin, config.ini, localized.ini, sms.ini, location.map and, for every sprite the
         code opens, <name>.bin + <name>.png (flat one-colour placeholder frames).

Every output is XOR'd byte by byte with the resource key 97, as Midlet.openResource reads it
(config.ini "res_key" stays at its default 97). Formats:
  texts_<loc>.bin  byte mode (1 = Unicode), short count, count x (short length, length x UTF-16 char)
  config.ini, localized.ini  ASCII lines key=value, each ended by CR LF (ConfigFile.readEqualsFile)
  sms.ini  UTF-16BE: a BOM, then lines key:value, each ended by CR LF (ConfigFile.readColonFile)
  location.map  int layers, int width, int height, then layers x height x width ints (tile frames)
  <name>.bin  SpriteData type 2: parts, frames, animations, then one frame time per animation
"""
import os
import re
import struct
import zlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'resources-src')
OUT = os.path.join(ROOT, 'src', 'main', 'resources', 'res')
STRINGS = os.path.join(ROOT, 'src', 'main', 'java', 'unnamed', 'Strings.java')
KEY = 97
CLUBS = ('cosmic', 'jungle', 'mulen_rouge')


def write(name, data):
    with open(os.path.join(OUT, name), 'wb') as f:
        f.write(bytes(b ^ KEY for b in data))


def read_lines(name):
    with open(os.path.join(SRC, name), encoding='utf-8') as f:
        return [l.rstrip('\r\n') for l in f if l.strip() and not l.startswith('#')]


# ---- texts -------------------------------------------------------------------------------------

def text_ids():
    """name -> id for every int text id of Strings."""
    with open(STRINGS, encoding='utf-8') as f:
        src = f.read()
    ids = dict((k, int(v)) for k, v in re.findall(r'public static final int (\w+) = (\d+);', src))
    return ids


def make_texts(locale):
    ids = text_ids()
    texts = {}
    for line in read_lines('texts_%s.txt' % locale):
        name, text = line.split('=', 1)
        base, _, step = name.partition('+')
        index = ids[base] + int(step or 0)
        if index in texts:
            raise SystemExit('texts_%s.txt: id %d given twice (%s)' % (locale, index, name))
        texts[index] = text
    count = max(ids.values()) + 1
    missing = [i for i in range(count) if i not in texts]
    if missing or len(texts) != count:
        raise SystemExit('texts_%s.txt: no text for ids %s' % (locale, missing))
    data = bytearray(struct.pack('>bh', 1, count))
    for i in range(count):
        codes = texts[i].encode('utf-16-be')
        data += struct.pack('>h', len(codes) // 2) + codes
    write('texts_%s.bin' % locale, data)


# ---- settings ----------------------------------------------------------------------------------

def make_equals_file(name):
    write(name, ''.join(l + '\r\n' for l in read_lines(name)).encode('ascii'))


def make_colon_file(name):
    write(name, ('\ufeff' + ''.join(l + '\r\n' for l in read_lines(name))).encode('utf-16-be'))


# ---- location.map ------------------------------------------------------------------------------

def make_map():
    # One ground layer of 60 x 60 tiles, all tileset frame 0; the club floor (frames 14-16) is
    # painted over it at run time.
    width = height = 60
    write('location.map', struct.pack('>iii', 1, width, height) + struct.pack('>i', 0) * (width * height))


# ---- sprites -----------------------------------------------------------------------------------

def png(width, height, palette, pixels):
    """An 8-bit palette PNG; pixels is a list of rows of palette indexes."""
    def chunk(kind, body):
        return struct.pack('>I', len(body)) + kind + body + struct.pack('>I', zlib.crc32(kind + body) & 0xffffffff)
    raw = b''.join(b'\0' + bytes(row) for row in pixels)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 3, 0, 0, 0))
            + chunk(b'PLTE', b''.join(struct.pack('>BBB', c >> 16, (c >> 8) & 255, c & 255) for c in palette))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def shades(name):
    """Eight shades of one colour picked from the name, so each sheet and frame is told apart."""
    h = zlib.crc32(name.encode('ascii'))
    base = ((h >> 16) & 255, (h >> 8) & 255, h & 255)
    return [(min(255, base[0] * (4 + i) // 8 + 32) << 16) | (min(255, base[1] * (4 + i) // 8 + 32) << 8)
            | min(255, base[2] * (4 + i) // 8 + 32) for i in range(8)]


def make_sprite(name, frames, animations, size, sizes=None, pivots=None, time=200, colour=None):
    """frames: frame count; animations: animation count (animation k shows frame k % frames);
    size: (w, h) of every frame unless sizes[i] gives another; pivots[i]: 'tl' (default), 'c'
    centre, 'l' left middle, 'r' right middle, 'bl' bottom left, 'b' bottom middle; colour: one
    colour for the whole sheet instead of the name's shades."""
    sizes = sizes or {}
    pivots = pivots or {}
    dims = [sizes.get(i, size) for i in range(frames)]
    block_w = max(w for w, h in dims)
    block_h = max(h for w, h in dims)
    # The sheet: up to eight blocks, one per shade; frame i is the top-left w x h of block i % 8.
    blocks = min(8, frames)
    pixels = [[x // block_w for x in range(blocks * block_w)] for y in range(block_h)]
    with open(os.path.join(OUT, name + '.png'), 'wb') as f:
        f.write(bytes(b ^ KEY for b in png(blocks * block_w, block_h, [colour] * 8 if colour is not None else shades(name), pixels)))
    data = bytearray(struct.pack('>bh', 2, frames))
    for i, (w, h) in enumerate(dims):
        data += struct.pack('>hhhh', (i % 8) * block_w, 0, w, h)
    data += struct.pack('>h', frames)
    for i, (w, h) in enumerate(dims):
        px, py = {'tl': (0, 0), 'c': (w // 2, h // 2), 'l': (0, h // 2), 'r': (w - 1, h // 2),
                  'bl': (0, h - 1), 'b': (w // 2, h - 1)}[pivots.get(i, 'tl')]
        data += struct.pack('>hhh', px, py, 1) + struct.pack('>hhhh', i, 0, 0, 0)
    data += struct.pack('>h', animations)
    for k in range(animations):
        data += struct.pack('>hh', 1, k % frames)
    data += struct.pack('>h', time) * animations
    write(name + '.bin', data)


def gui_sprite():
    """ingame_gui.bin, Cache.guiSprite: the frames the widgets draw (0-57)."""
    sizes, pivots = {}, {}
    def put(frames, size, pivot='tl'):
        for i in frames:
            sizes[i] = size
            pivots[i] = pivot
    put([0, 1, 3], (8, 20))                  # list title bar pieces; 1 sets the title height
    put([2, 4, 5, 6, 7, 8, 9], (6, 6))       # scroll bar and thumb
    put(range(10, 14), (6, 6))               # border corners
    put([14], (16, 20))                      # top bar tile
    put([15, 17], (8, 24), 'r')              # menu row caps (normal, selected)
    put([16, 18], (8, 24), 'l')              # menu row middle; 16 sets the row height
    put([19], (48, 20))                      # soft-key bar cell
    put(range(20, 25), (8, 8))               # frame box tiles
    put([25], (6, 6))                        # border top corner
    put([26], (6, 6), 'bl')                  # border bottom corner
    put([27, 29, 31], (8, 20), 'l')          # text field and button caps
    put([28, 30, 32], (96, 20), 'l')         # text field and button templates
    put([33, 34], (8, 8), 'l')               # selector arrows
    put(range(35, 40), (8, 8))               # loading bar pieces
    put([40, 41], (16, 16), 'l')             # toggle off / on
    put(range(42, 47), (24, 24))             # soft buttons
    put([47, 50], (12, 12), 'l')             # lock, price icon
    put([48, 49], (16, 16))                  # placement meter
    put(range(51, 58), (16, 16))             # club card frame, hint arrow, rename badge
    make_sprite('ingame_gui', 58, 1, (8, 8), sizes, pivots)


def make_sprites():
    gui_sprite()
    # The start's logo and splash: dark frames of the screen's size, under the loading bar and prompt
    make_sprite('logo0', 1, 1, (240, 320), colour=0x202020)
    make_sprite('splash', 1, 1, (240, 320), colour=0x202020)
    make_sprite('icons_clubs', 3, 1, (48, 48))
    make_sprite('currency', 7, 1, (10, 10), pivots=dict((i, 'l') for i in range(7)))
    make_sprite('medals', 8, 1, (16, 16))
    make_sprite('helpmate', 1, 1, (48, 64))
    make_sprite('purse', 8, 1, (32, 32))
    make_sprite('first_icon_pack', 24, 1, (24, 24))
    make_sprite('second_icon_pack', 17, 1, (16, 16))
    # Tournament (brick-breaker) and the VIP mini-game
    make_sprite('arkanoid', 34, 4, (8, 8), {2: (6, 6), 17: (24, 64), 32: (24, 64), 29: (40, 12), 30: (240, 16)})
    make_sprite('xonix', 13, 3, (8, 8))
    # Visitors (14 animations; the loading screen shows frames 34-42), emotions, markers
    visitor = dict(frames=43, animations=14, size=(16, 32), pivots=dict((i, 'b') for i in range(43)))
    for i in range(1, 5):
        make_sprite('universal_visitor_woman_%d' % i, **visitor)
        make_sprite('universal_visitor_man_%d' % i, **visitor)
    make_sprite('universal_visitors_emotions', 9, 24, (12, 12), pivots=dict((i, 'b') for i in range(9)))
    make_sprite('universal_object_broken', 2, 2, (12, 12), pivots={0: 'b', 1: 'b'})
    make_sprite('empty', 1, 1, (1, 1))
    make_sprite('universal_cursor_for_tileset', 3, 3, (48, 24))
    # Buildings shared by all clubs: (frames, animations)
    for name, frames, animations in (
            ('universal_dance_floor_and_scene', 134, 49), ('universal_dance_machine', 29, 7),
            ('universal_hookah', 7, 4), ('universal_light_machine', 76, 3),
            ('universal_bubble_machine', 21, 3), ('universal_toilet', 18, 6), ('universal_karaoke', 9, 9),
            ('universal_vip_erotic', 2, 2), ('universal_doctor', 5, 5), ('universal_security', 3, 3),
            ('universal_clean', 13, 13), ('universal_balloons', 2, 2), ('universal_fireworks', 3, 3),
            ('cosmic_ufo', 10, 10), ('cosmic_spacesuit', 2, 2), ('jungle_pool', 10, 10),
            ('jungle_fountain', 3, 3), ('mulen_rouge_cake', 3, 3), ('mulen_rouge_fireshow', 4, 4)):
        make_sprite(name, frames, animations, (48, 24))
    # Per-club sheets (Strings' per-club arrays): (suffix, frames, animations, size)
    for club in CLUBS:
        make_sprite(club + '_tileset', 17, 1, (48, 24))
        for suffix, frames, animations, size in (
                ('wall', 23, 23, (48, 48)), ('fence', 26, 26, (48, 32)), ('bar', 12, 12, (48, 32)),
                ('lounge', 3, 3, (48, 32)), ('seats', 7, 7, (48, 32)), ('decor', 14, 14, (48, 32)),
                ('service', 4, 4, (48, 32)), ('floor', 3, 3, (48, 24)), ('block', 3, 3, (48, 32)),
                ('dancer', 13, 13, (16, 32)), ('visitor_1', 43, 14, (16, 32)), ('visitor_2', 43, 14, (16, 32)),
                ('pictures', 3, 1, (160, 160))):
            make_sprite('%s_%s' % (club, suffix), frames, animations, size)


def main():
    if not os.path.isdir(OUT):
        os.makedirs(OUT)
    make_texts('en')
    make_equals_file('config.ini')
    make_equals_file('localized.ini')
    make_colon_file('sms.ini')
    make_map()
    make_sprites()


if __name__ == '__main__':
    main()
