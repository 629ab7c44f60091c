/*
 * Loads a resource of text lines into a key-value table and answers lookups from it. Each static
 * factory builds an instance with a fresh table and opens the resource through
 * Midlet.openResource. It then reads lines until the stream throws, splits each line at its first
 * separator and stores the pair. Any exception while opening or reading is swallowed and the
 * instance is still returned, holding whatever pairs were stored before the failure. The getters
 * only read that table, so a key that was never stored gives null or the caller's default.
 */
package unnamed;

import java.io.DataInputStream;

import phone.Midlet;

public final class ConfigFile {
    private CompactMultiTypeMap table = null;
    private String path = null;

    // reads byte lines "key=value" terminated by CR LF; the delim argument is not used
    public static ConfigFile readEqualsFile(String filePath, char delim) {
        ConfigFile fl = new ConfigFile(filePath);
        int delimiter = '=';
        try {
            fl.table.clear();
            DataInputStream stream = new DataInputStream(Midlet.openResource(fl.path));
            boolean finished = false;
            while (!finished) {
                StringBuffer buffer = new StringBuffer();
                int pos = 0;
                // -1 means no separator seen yet; only the first '=' is recorded, so any later '='
                // stays inside the value.
                int position = -1;
                try {
                    while (true) {
                        // readByte is signed, so bytes 0x80 to 0xFF arrive negative and the char
                        // cast below turns them into characters above U+FF7F rather than Latin-1
                        // letters.
                        int c = stream.readByte();
                        if (c == 13) {
                            break;
                        }
                        if (c == delimiter && position == -1) {
                            position = pos;
                        }
                        buffer.append((char) c);
                        pos++;
                    }
                    // Consumes the byte after CR, taken to be LF, without checking it.
                    stream.readByte();
                } catch (Exception e) {
                    // End of stream ends the outer loop, but the partly read line is still stored
                    // below, so a last line without CR LF is kept.
                    finished = true;
                }
                if (position == -1) {
                    // A line with no '=' is split at index 0: "abc" gives key "" and value "bc".
                    position = 0;
                }
                // A bare CR LF line leaves the buffer empty and is skipped.
                if (buffer.length() > 0) {
                    String str = buffer.toString();
                    fl.table.put(str.substring(0, position), str.substring(position + 1));
                }
            }
            try {
                stream.close();
                System.gc();
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        return fl;
    }

    // reads UTF-16 lines "key:value" after a leading char, terminated by CR LF
    public static ConfigFile readColonFile(String name, char delim) {
        ConfigFile cfg = new ConfigFile(name);
        try {
            cfg.table.clear();
            DataInputStream stream = new DataInputStream(Midlet.openResource(cfg.path));
            boolean finished = false;
            // readChar reads big-endian 16-bit units, so the resource must be UTF-16BE; this first
            // unit is dropped unread.
            stream.readChar();
            while (!finished) {
                StringBuffer buffer = new StringBuffer();
                int pos = 0;
                int position = -1;
                try {
                    while (true) {
                        char c = stream.readChar();
                        if (c == '\r') {
                            break;
                        }
                        if (c == ':' && position == -1) {
                            position = pos;
                        }
                        buffer.append(c);
                        pos++;
                    }
                    stream.readChar();
                } catch (Exception e) {
                    finished = true;
                }
                if (position == -1) {
                    position = 0;
                }
                if (buffer.length() > 0) {
                    String str = buffer.toString();
                    // Only the value is trimmed: "name: Bob" gives key "name" and value "Bob".
                    cfg.table.put(str.substring(0, position), str.substring(position + 1).trim());
                }
            }
            try {
                stream.close();
                System.gc();
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        return cfg;
    }

    /**
     * Private, so instances come only from the two factories, which fill the table.
     */
    private ConfigFile(String path) {
        this.path = path;
        this.table = new CompactMultiTypeMap((byte) 5, (byte) 5, 25);
    }

    public final String getString(String key) {
        return (String) this.table.getValue(key);
    }

    /**
     * Unlike getString, this throws a RuntimeException naming the key and path when the key is
     * absent.
     */
    public final String getStringRequired(String key) {
        String value = (String) this.table.getValue(key);
        if (value == null) {
            throw new RuntimeException("ConfigFile.getParamUnsafe: parametr " + key + "not exist in " + this.path);
        }
        return value;
    }

    /**
     * Returns defVal both for a missing key and for text that Integer.parseInt rejects, such as
     * "12a".
     */
    public final int getInt(String key, int defVal) {
        String value = (String) this.table.getValue(key);
        if (value == null) {
            return defVal;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defVal;
        }
    }
}
