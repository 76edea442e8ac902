#!/usr/bin/env python3
"""Writes the local replacement server's seed data (run from stubs/seed/):
catalogue/ (read-only content gateway data), store/ (tables copied into the live store at start)
and obs/<bucket>/ (object storage: placeholder PNGs, colouring page zips and thumbnails, fill logs).
Needs ImageMagick's convert, which renders each page's thumbnails from its SVG."""
import json, os, struct, subprocess, zipfile, zlib

BUCKET = 'obs/drawingdesk-storage-cn/'
PAST, FUTURE = '1577836800000', '1893456000000'  # 2020-01-01, 2030-01-01 (ms, as strings)

def png(path, w, h, rgb, circle=False):
    rows = []
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            inside = not circle or ((x + .5 - w / 2) / (w / 2)) ** 2 + ((y + .5 - h / 2) / (h / 2)) ** 2 <= 1
            row += bytes(rgb + (255,)) if inside else bytes(4)
        rows.append(bytes(row))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(b''.join(rows), 9)) + chunk(b'IEND', b'')
    write(path, data)

def jpg(path, svg, w, h):  # the page's SVG drawn h pixels high, centred on white (a unit's margin: its frame shows whole)
    svg = svg.replace('width="100" height="100" viewBox="0 0 100 100"', 'width="102" height="102" viewBox="-1 -1 102 102"')
    write(path, subprocess.run(['convert', '-density', str(72 * h / 102), 'svg:-', '-background', 'white', '-flatten',
                                '-gravity', 'center', '-extent', f'{w}x{h}', '-strip', '-quality', '85', 'jpg:-'],
                               input=svg.encode(), capture_output=True, check=True).stdout)

def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data if isinstance(data, bytes) else data.encode())

def dump(path, obj):
    write(path, json.dumps(obj, indent=1) + '\n')

def content(cid, ucid, name, date=PAST, locked=False):
    return {'content_id': cid, 'ucid': ucid, 'image_name': name, 'locked_android': 'YES' if locked else 'NO',
            'FAMILY_FRIENDLY': 'YES', 'relase_date': date, 'try_time': 0, 'unlock_type': 'AD' if locked else 'FREE', 'id_prefix': cid[:7]}

# images: (content_id, ucid, image_name, colour, circle)
images = [('2020_05_sun', 'stickers.sun.png', 'sun', (250, 200, 20), True),
          ('2020_05_moon', 'stickers.moon.png', 'moon', (120, 120, 200), True),
          ('2020_07_star', 'stamps.star.png', 'star', (230, 60, 60), False),
          ('2020_08_glow', 'brushes.glow.png', 'glow', (60, 200, 230), True),
          ('2020_09_heart', 'stencils.heart.png', 'heart', (220, 40, 120), True),
          ('2020_10_wood', 'frames.wood.png', 'wood', (140, 90, 40), False)]
pages = [('2020_06_cat', 'pages.cat.svg', 'cat'), ('2020_06_dog', 'pages.dog.svg', 'dog'),
         ('2020_06_owl', 'pages.owl.svg', 'owl'), ('2020_06_fox', 'pages.fox.svg', 'fox'), ('2020_06_bee', 'pages.bee.svg', 'bee')]  # daily content shows the first five
contents = [content(c, u, n) for c, u, n, _, _ in images] + [content(c, u, n, locked=n == 'dog') for c, u, n in pages]  # dog: unlock or subscription
contents.append(content('2030_01_comet', 'stickers.comet.png', 'comet', FUTURE))
contents.append(content('2020_07_crown', 'stamps.crown.png', 'crown', locked=True))  # premium: locked for non-subscribers
dump('catalogue/contents.json', contents)

packs = {'doodledesk_doodles': {'animals': ['2020_06_cat', '2020_06_dog', '2020_06_owl', '2020_06_fox', '2020_06_bee']},
         'doodledesk_stamps': {'basic': ['2020_07_star', '2020_07_crown']},
         'doodledesk_3dbrushes': {'basic': ['2020_08_glow']},
         'doodledesk_stickers': {'sky': ['2020_05_sun', '2020_05_moon', '2030_01_comet']},
         'kidsdesk_stickers': {'sky': ['2020_05_sun', '2020_05_moon']},
         'kidsdesk_stencils': {'shapes': ['2020_09_heart']},
         'photodesk_stickers': {'sky': ['2020_05_sun']},
         'photodesk_frames': {'classic': ['2020_10_wood']}}
dump('catalogue/categories.json', {cat: [{p: i} for i, p in enumerate(v)] for cat, v in packs.items()})
dump('catalogue/packs.json', {cat + '_' + p: {'name': p, 'playstore_id': '', 'title': p.title(), 'id': cat + '_' + p, 'contents': ids}
                              for cat, v in packs.items() for p, ids in v.items()})
dump('catalogue/config.json', {'SKD_UNLOCK': 'NO',
                               'RATE_VIEW': {'SHOW_FROM_SKD': 'YES', 'FILTER_ENABLED': 'YES', 'CLOSE_APPEARS_IN': 3, 'SHOW_SYSTEM_ALERT': 'NO'},
                               'XPLORE_STORE3': 'market://details?id=com.dortedex.drawingdesk.cn',
                               'IS_XPLORE_SUBSCRIPTION_ENABLE': 'YES',
                               'XPLORE_ONBOARD_CONTINUE_OPTION': 'SIGN-IN'})
dump('catalogue/prices.json', {'daily': '3.00', 'weekly': '12.00', 'monthly': '30.00', 'yearly': '198.00'})

base = 'https://drawingdesk-storage-cn.obs.cn-north-4.myhuaweicloud.com/'
def user(uid, name, following=0, followers=0, likes=0, published=0):
    return {'userID': uid, 'email': uid + '@mail.example', 'name': name, 'photo_url': base + 'UserProfilePictures/' + uid + '.jpg',
            'following_no': following, 'total_likes': likes, 'watch_count': 0, 'followers_no': followers,
            'community_published_no': published, 'published_no': 0}
dump('store/users.json', [user('u_anna', 'Anna', followers=1, likes=2, published=1), user('u_ben', 'Ben', following=1, published=1)])
def post(pid, cid, uid, name, date, likes):
    return {'publishContentID': pid, 'contentID': cid, 'canvasSize': '1024,1024', 'mode': 'COLORING', 'platform': 'ANDROID',
            'publishDate': date, 'publishType': 'COMMUNITY', 'publishUserID': uid, 'publishUserName': name,
            'publishUserPhotoUrl': base + 'UserProfilePictures/' + uid + '.jpg', 'title': cid.split('_')[2].title(),
            'watch_count': 4, 'total_likes': likes}
dump('store/published.json', [post('pc_anna_cat', '2020_06_cat', 'u_anna', 'Anna', 1600000000000, 2),
                              post('pc_ben_dog', '2020_06_dog', 'u_ben', 'Ben', 1610000000000, 0)])
dump('store/follows.json', [{'by_userId': 'u_ben', 'received_userId': 'u_anna'}])
dump('store/likes.json', [{'by_userId': 'u_ben', 'received_userId': 'u_anna', 'published_contentId': 'pc_anna_cat'}])
dump('store/notifications.json', [])

for cid, ucid, name, rgb, circle in images:
    a, b, _ = cid.split('_', 2)
    tail = ucid.rsplit('.', 1)[1]
    for variant in ('original_original', 'original_medium'):
        png(f'{BUCKET}{a}/{b}/{tail}/{variant}/{name}.png', 16, 16, rgb, circle)
for cid, ucid, name in pages:
    a, b, _ = cid.split('_', 2)
    svg = ('<svg xmlns="http://www.w3.org/2000/svg" width="100" height="100" viewBox="0 0 100 100">'
           f'<rect id="bg" x="0" y="0" width="100" height="100" fill="#FFFFFF" stroke="#000000"/>'
           f'<circle id="{name}" cx="50" cy="50" r="30" fill="#FFFFFF" stroke="#000000"/></svg>\n')
    os.makedirs(f'{BUCKET}{a}/{b}/svg/svg', exist_ok=True)
    with zipfile.ZipFile(f'{BUCKET}{a}/{b}/svg/svg/{name}.zip', 'w') as z:
        z.writestr(zipfile.ZipInfo('stencil.svg', (2020, 1, 1, 0, 0, 0)), svg)
    jpg(f'{BUCKET}{a}/{b}/svg/thumbnail_560/{name}.jpg', svg, 360, 160)  # phone: books and daily content cards
    jpg(f'{BUCKET}{a}/{b}/svg/thumbnail_760/{name}.jpg', svg, 392, 160)  # tablet
for pid, colour in (('pc_anna_cat', (240, 160, 40)), ('pc_ben_dog', (90, 160, 90))):
    png(f'{BUCKET}PublishedContents/{pid}/original.png', 16, 16, colour)
    fills = [{'touchPoint': {'x': 30, 'y': 30}, 'elementId': 'cat', 'type': 'solid', 'color': 'FF8800'}] if pid == 'pc_anna_cat' else []
    dump(f'{BUCKET}PublishedContents/{pid}/artworkFillLog.json', fills)
for uid in ('u_anna', 'u_ben'):
    png(f'{BUCKET}UserProfilePictures/{uid}.jpg', 8, 8, (100, 100, 100), True)
