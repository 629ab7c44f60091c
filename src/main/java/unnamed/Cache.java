/*
 * Static resource cache for images, sprite data and sprites, which also holds shared globals such
 * as fonts, texts and the random source. Callers queue paths, then call loadStep repeatedly, or
 * loadAll. Each call evicts loaded entries no longer queued and loads at most one missing file, so
 * the loaded set follows the queue, and anything dropped by reset is freed on the next step.
 * getFile returns the loaded object. Sprites registered with addEntry lose their image and data
 * when the file behind them is evicted, and image memory is estimated at two bytes per pixel.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;

import phone.Midlet;

public final class Cache {

    public static StringUtil primaryFont = null;
    public static StringUtil secondaryFont = null;
    public static short[][] textTable = null;
    public static SoundManager musicPlayer = null;
    public static ArenaRatingScreen ratingScreen = null;
    public static Random random = new Random(System.currentTimeMillis());
    public static Sprite guiSprite = null;
    public static long ticks = 0L;
    /**
     * Estimated bytes of all tracked images, width times height times two; peakBytes keeps the
     * highest value reached.
     */
    private static long cacheBytes = 0L;
    private static long peakBytes = 0L;
    /**
     * Loaded objects keyed by path: an Image, a SpriteData or a Sprite, depending on the form of
     * the path.
     */
    private static CompactMultiTypeMap loadedFiles = new CompactMultiTypeMap((byte)5, (byte)5, 50);
    /**
     * Paths to keep loaded, stored under increasing int keys; queueFile and queueFiles skip paths
     * already present.
     */
    private static CompactMultiTypeMap queuedFiles = new CompactMultiTypeMap((byte)3, (byte)5, 50);
    /**
     * Sprites registered through addEntry, cleared when their image or data is evicted.
     */
    private static CompactMultiTypeMap boundSprites = new CompactMultiTypeMap((byte)3, (byte)5, 50);
    /**
     * CRC-32 lookup table, built on first use by crc32.
     */
    private static int[] crcTable;

    public static void addEntry(Sprite sp) {
        boundSprites.putIntKey(boundSprites.nextKey++, sp);
    }

    /**
     * Empties the queue and detaches every registered sprite; loaded files stay until the next
     * loadStep evicts them as unqueued.
     */
    public static void reset() {
        queuedFiles.clear();
        clearEntries();
    }

    public static void clearEntries() {
        // Walks backwards so removing index i doesn't shift entries that are still to be visited.
        for (int i = boundSprites.size - 1; i >= 0; --i) {
            Sprite sprite = (Sprite)boundSprites.getValues()[i];
            sprite.image = null;
            sprite.data = null;
            boundSprites.removeIndex(i);
        }

    }

    public static void queueFile(String path) {
        if (!queuedFiles.containsValue(path)) {
            queuedFiles.putIntKey(queuedFiles.nextKey++, path);
        }

    }

    public static void queueFiles(String[] paths) {
        for (int i = 0; i < paths.length; ++i) {
            if (!queuedFiles.containsValue(paths[i])) {
                queuedFiles.putIntKey(queuedFiles.nextKey++, paths[i]);
            }
        }

    }

    private static Object loadFile(String path) {
        // Collects garbage before each load to leave room for the new object.
        System.gc();
        if (path.toLowerCase().endsWith(".png")) {
            try {
                Image image;
                // Either decodes from a stream opened by Midlet.openResource or lets
                // Image.createImage read the resource under /res/; any failure becomes a
                // RuntimeException naming the path.
                if (Settings.useStreamImage) {
                    InputStream stream = Midlet.openResource(path);
                    image = Image.createImage(stream);
                    stream.close();
                    trackImage(image);
                    return image;
                } else {
                    image = Image.createImage("/res/" + path);
                    trackImage(image);
                    return image;
                }
            } catch (Exception e) {
                throw new RuntimeException("Cache.loadFile fail " + path + "\n" + e);
            }
        } else if (path.toLowerCase().endsWith(".bin")) {
            return new SpriteData(path);
        } else {
            throw new RuntimeException("Not implemented yet.");
        }
    }

    public static void trackImage(Image img) {
        // Two bytes per pixel: a 100 by 50 image adds 10000.
        cacheBytes += (long)(img.getWidth() * img.getHeight() << 1);
        if (peakBytes < cacheBytes) {
            peakBytes = cacheBytes;
        }

    }

    private static void removeFile(String path) {
        Object cached = loadedFiles.getValue(path);
        int i;
        Sprite sprite;
        if (cached instanceof Image) {
            // Each branch frees every registered sprite sharing the evicted object; after
            // removeIndex the index steps back so the entry shifted into slot i is checked too.
            cacheBytes -= (long)(((Image)cached).getWidth() * ((Image)cached).getHeight() << 1);

            for (i = 0; i < boundSprites.size; ++i) {
                sprite = (Sprite)boundSprites.getValues()[i];
                if (sprite.image == cached) {
                    sprite.image = null;
                    sprite.data = null;
                    boundSprites.removeIndex(i);
                    --i;
                    System.gc();
                }
            }
        } else if (cached instanceof Sprite) {
            // A Sprite's image is subtracted here, and its registered sprites are cleared when
            // they share either the image or the data.
            cacheBytes -= (long)(((Sprite)cached).image.getWidth() * ((Sprite)cached).image.getHeight() << 1);

            for (i = 0; i < boundSprites.size; ++i) {
                sprite = (Sprite)boundSprites.getValues()[i];
                if (sprite.image == ((Sprite)cached).image || sprite.data == ((Sprite)cached).data) {
                    sprite.image = null;
                    sprite.data = null;
                    boundSprites.removeIndex(i);
                    --i;
                    System.gc();
                }
            }
        } else if (cached instanceof SpriteData) {
            for (i = 0; i < boundSprites.size; ++i) {
                sprite = (Sprite)boundSprites.getValues()[i];
                if (sprite.data == cached) {
                    sprite.image = null;
                    sprite.data = null;
                    boundSprites.removeIndex(i);
                    --i;
                    System.gc();
                }
            }
        } else if (cached != null) {
            throw new RuntimeException("Unknown class removeFile(" + path + "), " + cached);
        }

        // The entry itself is dropped only after its sprites are detached.
        loadedFiles.removeIndex(loadedFiles.getKeyIndex(path));
        loadedFiles.clearUnused();
        System.gc();
    }

    public static void loadAll() {
        // Repeats until loadStep reports 100; a load failure throws instead of looping.
        while (loadStep() < 100)
            ;
    }

    public static int loadStep() {
        int i;
        String path;
        int extIndex;
        // Every queued path ending in .bin also queues its same-named .png, so map.bin adds
        // map.png; the new entries end in .png and are not expanded again.
        for (i = 0; i < queuedFiles.size; ++i) {
            path = (String)queuedFiles.getValues()[i];
            if (path.toLowerCase().endsWith(".bin")) {
                extIndex = path.toLowerCase().indexOf(".bin");
                String imageFile = path.substring(0, extIndex) + ".png";
                if (!queuedFiles.containsValue(imageFile)) {
                    queueFile(imageFile);
                }
            }
        }

        // removing an entry shifts the following ones down, so the index only advances when nothing was removed
        i = 0;
        while (i < loadedFiles.size) {
            path = (String)loadedFiles.getKeys()[i];
            if (!queuedFiles.containsValue(path)) {
                removeFile(path);
                continue;
            }
            ++i;
        }

        System.gc();
        // Loads the first queued file that isn't loaded yet, then breaks, so i stays at its index.
        for (i = 0; i < queuedFiles.size; ++i) {
            String file = (String)queuedFiles.getValues()[i];
            if (loadedFiles.getKeyIndex(file) == -1) {
                String lower;
                int firstSlash;
                int secondSlash;
                // Three-part form data/image/palette, split at the first two slashes of the
                // lowercased path and checked before the slash form because it also contains
                // slashes. For example, hero.bin/hero.png/red.act loads hero.bin, recolours
                // hero.png with pal/red.act and caches a Sprite under the full path.
                if (file.toLowerCase().endsWith(".act")) {
                    try {
                        lower = file.toLowerCase();
                        firstSlash = lower.indexOf("/");
                        secondSlash = lower.indexOf("/", firstSlash + 1);
                        String dataFile = lower.substring(0, firstSlash);
                        String imageFile = lower.substring(firstSlash + 1, secondSlash);
                        String paletteFile = lower.substring(secondSlash + 1, lower.length());
                        SpriteData data = (SpriteData)loadFile(dataFile);
                        Image image = loadPaletteImage(imageFile, paletteFile);
                        loadedFiles.put(file, new Sprite(data, image, file));
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException("Not cached: " + file + "\n" + e);
                    }

                    System.gc();
                } else if (file.toLowerCase().indexOf("/") != -1) {
                    try {
                        lower = file.toLowerCase();
                        firstSlash = lower.indexOf("/");
                        String dataFile = lower.substring(0, firstSlash);
                        String imageFile = lower.substring(firstSlash + 1, lower.length());
                        SpriteData data = (SpriteData)loadFile(dataFile);
                        Image image = (Image)loadFile(imageFile);
                        loadedFiles.put(file, new Sprite(data, image, file));
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException("Not cached: " + file + "\n" + e);
                    }

                    System.gc();
                } else if (file.toLowerCase().endsWith(".png")) {
                    try {
                        loadedFiles.put(file, loadFile(file));
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException("Not cached: " + file + "\n" + e);
                    }

                    System.gc();
                } else {
                    if (!file.toLowerCase().endsWith(".bin")) {
                        throw new RuntimeException("Not implemented yet. Name = " + file);
                    }

                    try {
                        loadedFiles.put(file, loadFile(file));
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException("Not cached: " + file + "\n" + e);
                    }

                    System.gc();
                }
                break;
            }
        }

        // Progress is the index of the file just loaded over the queue size: with 4 queued and
        // index 1 loaded it returns 25. When nothing is missing the loop ends with i equal to the
        // size, giving 100, and an empty queue also gives 100.
        return queuedFiles.size == 0 ? 100 : i * 100 / queuedFiles.size;
    }

    /**
     * Returns whatever loadStep stored under this exact path string.
     */
    public static Object getFile(String path) {
        if (loadedFiles == null) {
            throw new RuntimeException("Cache.getFile: list is null.");
        } else {
            return loadedFiles.getValue(path);
        }
    }

    /**
     * Releases the music player and resets both fonts, skipping any that are not set.
     */
    public static void releaseAll() {
        if (musicPlayer != null) {
            musicPlayer.release();
        }

        if (primaryFont != null) {
            primaryFont.reset();
        }

        if (secondaryFont != null) {
            secondaryFont.reset();
        }

    }

    /**
     * Decodes encoded image bytes and counts the result toward the memory estimate.
     */
    public static Image createImage(byte[] data) {
        try {
            System.gc();
            Image image = Image.createImage(data, 0, data.length);
            trackImage(image);
            return image;
        } catch (Exception e) {
            throw new RuntimeException("Cache.createImege: can't create " + data.length + " bytes.");
        }
    }

    /**
     * Reads texts_<locale>.bin: one byte for the text mode, a short entry count, then for each
     * entry a short length followed by that many shorts. localeIndex must already index
     * localeNames; its initial -1 would throw ArrayIndexOutOfBoundsException.
     */
    public static void loadTexts() throws IOException {
        DataInputStream dis = new DataInputStream(Midlet.openResource("texts_" + Settings.localeNames[Settings.localeIndex] + ".bin"));
        StringUtil.setTextMode(dis.readByte());
        textTable = new short[dis.readShort()][];

        for (int i = 0; i < textTable.length; ++i) {
            int length = dis.readShort();
            textTable[i] = new short[length];

            for (int j = 0; j < length; ++j) {
                textTable[i][j] = dis.readShort();
            }
        }

        dis.close();
    }

    // Loads a PNG, replaces the contents of its PLTE chunk with the palette from "pal/" and rewrites the chunk CRC.
    private static Image loadPaletteImage(String imagePath, String palettePath) {
        InputStream is = null;
        int offset = 0;
        int length = 0;

        try {
            // available() sets the buffer size, so offset ends as the image length.
            byte[] imageData = new byte[(is = Midlet.openResource(imagePath)).available()];

            for (int i = 0; i < imageData.length; ++i) {
                imageData[offset++] = (byte)is.read();
            }

            is.close();
            byte[] palette = new byte[(is = Midlet.openResource("pal/" + palettePath)).available()];

            for (int i = 0; i < palette.length; ++i) {
                palette[length++] = (byte)is.read();
            }

            is.close();
            byte[] plteTag = new byte[]{80, 76, 84, 69};
            int plteOffset = 0;
            int paletteSize = 0;

            // Finds the first position where all four tag bytes match; a mismatch at any byte
            // resets plteOffset to 0, so 0 also means not found.
            for (int o = 0; o < offset - 4; ++o) {
                plteOffset = o;

                for (int size = 0; size < 4; ++size) {
                    if (imageData[o + size] != plteTag[size]) {
                        plteOffset = 0;
                    }
                }

                if (plteOffset != 0) {
                    // The two bytes before the tag are the low 16 bits of the big-endian chunk
                    // length, so 0x00 0x30 gives 48 bytes, or 16 colours.
                    paletteSize = (imageData[plteOffset - 1] & 255) + ((imageData[plteOffset - 2] & 255) << 8);
                    break;
                }
            }

            if (plteOffset > 0) {
                // Moves past the tag to the first palette byte.
                plteOffset += 4;

                int crcPos;
                // Copies paletteSize bytes from the start of the palette file, three per colour,
                // so the palette file must hold at least that many.
                for (int pos = plteOffset; pos < plteOffset + paletteSize; pos += 3) {
                    imageData[pos] = palette[pos - plteOffset];
                    imageData[pos + 1] = palette[pos - plteOffset + 1];
                    imageData[pos + 2] = palette[pos - plteOffset + 2];
                }

                // The chunk CRC covers the tag plus the data, paletteSize + 4 bytes starting at
                // the tag, and is written big-endian right after the data; 48 data bytes give a
                // CRC over 52 bytes.
                crcPos = plteOffset + paletteSize;
                long crc = crc32(imageData, plteOffset - 4, paletteSize + 4);
                imageData[crcPos++] = (byte)((int)(crc >>> 24 & 255L));
                imageData[crcPos++] = (byte)((int)(crc >>> 16 & 255L));
                imageData[crcPos++] = (byte)((int)(crc >>> 8 & 255L));
                imageData[crcPos] = (byte)((int)(crc & 255L));
            }

            // Decodes the patched buffer; if no tag was found, the image is decoded unchanged.
            Image image = Image.createImage(imageData, 0, offset);
            trackImage(image);
            System.gc();
            return image;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("loadImage error: " + imagePath + " pallete " + palettePath + " " + e.getMessage());
        } finally {
            // Closes whichever stream is still open if reading failed partway.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }

        }
    }

    private static long crc32(byte[] data, int offset, int length) {
        // Builds the reflected CRC-32 table once and reuses it on later calls.
        if (crcTable == null) {
            crcTable = new int[256];

            for (int n = 0; n < 256; ++n) {
                int value = n;
                int bit = 8;

                while (--bit >= 0) {
                    if ((value & 1) != 0) {
                        value = value >>> 1 ^ -306674912;
                    } else {
                        value >>>= 1;
                    }
                }

                crcTable[n] = value;
            }
        }

        // Starts from all ones and inverts at the end, returning the result as an unsigned 32-bit
        // value in a long.
        int crc = -1;
        while (--length >= 0) {
            crc = crcTable[(crc ^ data[offset++]) & 255] ^ crc >>> 8;
        }

        return (long)(~crc) & 4294967295L;
    }

    /**
     * Returns a value from min to max inclusive: for 3 to 5, the remainder of nextInt() by 3 lies
     * in -2 to 2, abs maps it to 0 to 2, giving 3 to 5.
     */
    public static int randomRange(int min, int max) {
        return min + Math.abs(random.nextInt() % (max - min + 1));
    }
}
