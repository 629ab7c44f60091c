package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;

import phone.Midlet;

public final class Cache {

    public static StringUtil primaryLoader = null;
    public static StringUtil secondaryLoader = null;
    public static short[][] textTable = null;
    public static SoundManager musicPlayer = null;
    public static ArenaRatingScreen seriesInfo = null;
    public static Random random = new Random(System.currentTimeMillis());
    public static Sprite lastEntry = null;
    public static long ticks = 0L;
    private static long cacheBytes = 0L;
    private static long peakBytes = 0L;
    private static CompactMultiTypeMap imageCache = new CompactMultiTypeMap((byte)5, (byte)5, 50);
    private static CompactMultiTypeMap fileNames = new CompactMultiTypeMap((byte)3, (byte)5, 50);
    private static CompactMultiTypeMap entries = new CompactMultiTypeMap((byte)3, (byte)5, 50);
    private static int[] crcTable;

    public static void addEntry(Sprite sp) {
        entries.putIntKey(entries.nextKey++, sp);
    }

    public static void reset() {
        fileNames.clear();
        clearEntries();
    }

    public static void clearEntries() {
        for (int i = entries.size - 1; i >= 0; --i) {
            Sprite sprite = (Sprite)entries.getValues()[i];
            sprite.image = null;
            sprite.data = null;
            entries.removeIndex(i);
        }

    }

    public static void queueFile(String path) {
        if (!fileNames.containsValue(path)) {
            fileNames.putIntKey(fileNames.nextKey++, path);
        }

    }

    public static void queueFiles(String[] paths) {
        for (int i = 0; i < paths.length; ++i) {
            if (!fileNames.containsValue(paths[i])) {
                fileNames.putIntKey(fileNames.nextKey++, paths[i]);
            }
        }

    }

    private static Object loadFile(String path) {
        System.gc();
        if (path.toLowerCase().endsWith(".png")) {
            try {
                Image image;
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
        cacheBytes += (long)(img.getWidth() * img.getHeight() << 1);
        if (peakBytes < cacheBytes) {
            peakBytes = cacheBytes;
        }

    }

    private static void removeFile2(String path) {
        Object cached = imageCache.getValue(path);
        int i1;
        Sprite sprite;
        if (cached instanceof Image) {
            cacheBytes -= (long)(((Image)cached).getWidth() * ((Image)cached).getHeight() << 1);

            for (i1 = 0; i1 < entries.size; ++i1) {
                sprite = (Sprite)entries.getValues()[i1];
                if (sprite.image == cached) {
                    sprite.image = null;
                    sprite.data = null;
                    entries.removeIndex(i1);
                    --i1;
                    System.gc();
                }
            }
        } else if (cached instanceof Sprite) {
            cacheBytes -= (long)(((Sprite)cached).image.getWidth() * ((Sprite)cached).image.getHeight() << 1);

            for (i1 = 0; i1 < entries.size; ++i1) {
                sprite = (Sprite)entries.getValues()[i1];
                if (sprite.image == ((Sprite)cached).image || sprite.data == ((Sprite)cached).data) {
                    sprite.image = null;
                    sprite.data = null;
                    entries.removeIndex(i1);
                    --i1;
                    System.gc();
                }
            }
        } else if (cached instanceof SpriteData) {
            for (i1 = 0; i1 < entries.size; ++i1) {
                sprite = (Sprite)entries.getValues()[i1];
                if (sprite.data == cached) {
                    sprite.image = null;
                    sprite.data = null;
                    entries.removeIndex(i1);
                    --i1;
                    System.gc();
                }
            }
        } else if (cached != null) {
            throw new RuntimeException("Unknown class removeFile(" + path + "), " + cached);
        }

        imageCache.removeIndex(imageCache.getKeyIndex(path));
        imageCache.clearUnused();
        System.gc();
    }

    public static void loadAll() {
        while (loadStep() < 100)
            ;
    }

    public static int loadStep() {
        int i;
        String x;
        int number;
        for (i = 0; i < fileNames.size; ++i) {
            x = (String)fileNames.getValues()[i];
            if (x.toLowerCase().endsWith(".bin")) {
                number = x.toLowerCase().indexOf(".bin");
                String imageFile = x.substring(0, number) + ".png";
                if (!fileNames.containsValue(imageFile)) {
                    queueFile(imageFile);
                }
            }
        }

        // removing an entry shifts the following ones down, so the index only advances when nothing was removed
        i = 0;
        while (i < imageCache.size) {
            x = (String)imageCache.getKeys()[i];
            if (!fileNames.containsValue(x)) {
                removeFile2(x);
                continue;
            }
            ++i;
        }

        System.gc();
        for (i = 0; i < fileNames.size; ++i) {
            String k = (String)fileNames.getValues()[i];
            if (imageCache.getKeyIndex(k) == -1) {
                String lower;
                int firstSlash;
                int secondSlash;
                if (k.toLowerCase().endsWith(".act")) {
                    try {
                        lower = k.toLowerCase();
                        firstSlash = lower.indexOf("/");
                        secondSlash = lower.indexOf("/", firstSlash + 1);
                        String dataFile = lower.substring(0, firstSlash);
                        String imageFile = lower.substring(firstSlash + 1, secondSlash);
                        String paletteFile = lower.substring(secondSlash + 1, lower.length());
                        SpriteData data = (SpriteData)loadFile(dataFile);
                        Image image = loadPaletteImage(imageFile, paletteFile);
                        imageCache.put(k, new Sprite(data, image, k));
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException("Not cached: " + k + "\n" + e);
                    }

                    System.gc();
                } else if (k.toLowerCase().indexOf("/") != -1) {
                    try {
                        lower = k.toLowerCase();
                        firstSlash = lower.indexOf("/");
                        String dataFile = lower.substring(0, firstSlash);
                        String imageFile = lower.substring(firstSlash + 1, lower.length());
                        SpriteData data = (SpriteData)loadFile(dataFile);
                        Image image = (Image)loadFile(imageFile);
                        imageCache.put(k, new Sprite(data, image, k));
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException("Not cached: " + k + "\n" + e);
                    }

                    System.gc();
                } else if (k.toLowerCase().endsWith(".png")) {
                    try {
                        imageCache.put(k, (Image)loadFile(k));
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException("Not cached: " + k + "\n" + e);
                    }

                    System.gc();
                } else {
                    if (!k.toLowerCase().endsWith(".bin")) {
                        throw new RuntimeException("Not implemented yet. Name = " + k);
                    }

                    try {
                        imageCache.put(k, (SpriteData)loadFile(k));
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException("Not cached: " + k + "\n" + e);
                    }

                    System.gc();
                }
                break;
            }
        }

        return fileNames.size == 0 ? 100 : i * 100 / fileNames.size;
    }

    public static Object getFile(String path) {
        if (imageCache == null) {
            throw new RuntimeException("Cache.getFile: list is null.");
        } else {
            Object result = imageCache.getValue(path);
            return result;
        }
    }

    public static void releaseAll() {
        if (musicPlayer != null) {
            musicPlayer.release();
        }

        if (primaryLoader != null) {
            primaryLoader.reset();
        }

        if (secondaryLoader != null) {
            secondaryLoader.reset();
        }

    }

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

    public static void loadTexts() throws IOException {
        DataInputStream dis = new DataInputStream(Midlet.openResource("texts_" + Settings.localeNames[Settings.localeIndex] + ".bin"));
        StringUtil.setVersion(dis.readByte());
        textTable = new short[dis.readShort()][];

        for (int i = 0; i < textTable.length; ++i) {
            int ii = dis.readShort();
            textTable[i] = new short[ii];

            for (int j = 0; j < ii; ++j) {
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
            byte[] imageData = new byte[(is = Midlet.openResource(imagePath)).available()];

            for (int i = 0; i < imageData.length; ++i) {
                imageData[offset++] = (byte)is.read();
            }

            is.close();
            byte[] pltt = new byte[(is = Midlet.openResource("pal/" + palettePath)).available()];

            for (int i = 0; i < pltt.length; ++i) {
                pltt[length++] = (byte)is.read();
            }

            is.close();
            byte[] palleteMask = new byte[]{80, 76, 84, 69};
            int p = 0;
            int pallSize = 0;

            for (int o = 0; o < offset - 4; ++o) {
                p = o;

                for (int size = 0; size < 4; ++size) {
                    if (imageData[o + size] != palleteMask[size]) {
                        p = 0;
                    }
                }

                if (p != 0) {
                    pallSize = (imageData[p - 1] & 255) + ((imageData[p - 2] & 255) << 8);
                    break;
                }
            }

            if (p > 0) {
                p += 4;

                int crcPos;
                for (int pos = p; pos < p + pallSize; pos += 3) {
                    imageData[pos] = pltt[pos - p];
                    imageData[pos + 1] = pltt[pos - p + 1];
                    imageData[pos + 2] = pltt[pos - p + 2];
                }

                crcPos = p + pallSize;
                long crc = crc32(imageData, p - 4, pallSize + 4);
                imageData[crcPos++] = (byte)((int)(crc >>> 24 & 255L));
                imageData[crcPos++] = (byte)((int)(crc >>> 16 & 255L));
                imageData[crcPos++] = (byte)((int)(crc >>> 8 & 255L));
                imageData[crcPos] = (byte)((int)(crc & 255L));
            }

            Image image = Image.createImage(imageData, 0, offset);
            trackImage(image);
            System.gc();
            return image;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("loadImage error: " + imagePath + " pallete " + palettePath + " " + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }

        }
    }

    private static long crc32(byte[] data, int offset, int length) {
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

        int crc = -1;
        while (--length >= 0) {
            crc = crcTable[(crc ^ data[offset++]) & 255] ^ crc >>> 8;
        }

        return (long)(~crc) & 4294967295L;
    }

    public static int randomRange(int min, int max) {
        return min + Math.abs(random.nextInt() % (max - min + 1));
    }
}
