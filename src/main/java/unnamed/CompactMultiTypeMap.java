/*
 * Stores key/value pairs in two parallel arrays. Keys sit in an array chosen by a one-byte code
 * (0x01 byte, 0x02 short, 0x03 int, 0x04 float, 0x05 Object), and values always sit in an Object
 * array. Live entries fill indices 0 to size-1 in insertion order, and index i of keys pairs with
 * index i of values. Lookups scan linearly. putIntKey serves byte, short and int keys, while put,
 * getValue and getKeyIndex serve Object keys. When full, both arrays grow together, and removal
 * shifts later entries down so the live prefix stays packed.
 */
package unnamed;

public final class CompactMultiTypeMap {

	/**
	 * Selects the array type behind keys; each method branches on it and throws on a code it does
	 * not handle.
	 */
	private byte keyType = 0x01;
	/**
	 * Holds a byte[], short[], int[], float[] or Object[] depending on keyType, so it is typed
	 * Object and cast at each use.
	 */
	private Object keys;
	/**
	 * The constructor overwrites this with 0x05, so values are always held in an Object[].
	 */
	private byte valueType = 0x01;
	private Object values;
	/**
	 * Length of both arrays; grow keeps it equal to their actual length.
	 */
	private int capacity;
	/**
	 * size counts live entries at the front of both arrays.
	 */
	public int size, nextKey;

	/**
	 * The valueType argument is ignored. An unknown keyType throws before the values array is
	 * made. A capacity of 0 is accepted, and the first insert then grows it to 1.
	 */
	public CompactMultiTypeMap(byte keyType, byte valueType, int capacity) {
		this.keyType = keyType;
		this.valueType = 0x05; // Always Object for value.
		this.capacity = capacity;
		this.size = 0;
		this.nextKey = 0;

		if (keyType == 0x01) keys = new byte[capacity];
		else if (keyType == 0x02) keys = new short[capacity];
		else if (keyType == 0x03) keys = new int[capacity];
		else if (keyType == 0x04) keys = new float[capacity];
		else if (keyType == 0x05) keys = new Object[capacity];
		else throw new RuntimeException("MapMultiType: key type error.");

		values = new Object[capacity];
	}

	/**
	 * For Object keys this returns the backing array itself, of length capacity, so slots past
	 * size are visible and writes reach the map. Primitive keys are copied into a new array of
	 * exactly size entries, boxed as Integer for byte, short and int, and as Float for float.
	 */
	public final Object[] getKeys() {
		if (keyType == 0x05) return (Object[])keys;
		// primitive keys are handed out boxed
		Object[] _keys = new Object[size];
		for (int i = 0; i < size; i++) {
			if (keyType == 0x01) _keys[i] = new Integer(((byte[])keys)[i]);
			else if (keyType == 0x02) _keys[i] = new Integer(((short[])keys)[i]);
			else if (keyType == 0x03) _keys[i] = new Integer(((int[])keys)[i]);
			else _keys[i] = new Float(((float[])keys)[i]);
		}
		return _keys;
	}

	/**
	 * Returns the backing array, not a copy; its length is capacity, and only indices below size
	 * hold live values.
	 */
	public final Object[] getValues() {
		return (Object[])values;
	}

	/**
	 * Returns the first index whose key equals the argument, or -1. A null slot matches only a
	 * null key. Any key type other than Object throws, even when the map is empty.
	 */
	public final int getKeyIndex(Object key) {
		int ret = -1;

		if (keyType == 0x05) {
			Object[] _keys = (Object[])keys;
			for (int i = 0; i < size; i++) {
				if (_keys[i] == null ? key == null : _keys[i].equals(key)) {
					ret = i;
					break;
				}
			}
		} else throw new RuntimeException("getKeyIndex(Object): key type error.");

		return ret;
	}

	/**
	 * True when some live value equals the argument, including null when a null value was stored.
	 */
	public final boolean containsValue(Object value) {
		int r = getValueIndex(value);
		return (r != -1) ? true : false;
	}

	private final int getValueIndex(Object value) {
		int ret = -1;

		if (valueType == 0x05) {
			Object[] _values = (Object[])values;
			for (int i = 0; i < size; i++) {
				if (_values[i] == null ? value == null : _values[i].equals(value)) {
					ret = i;
					break;
				}
			}
		} else throw new RuntimeException("getValueIndex(Object): key type error.");

		return ret;
	}

	private void grow() {
		// Grows by half the current capacity, at least one: capacity 10 becomes 15, and capacity 1
		// becomes 2 because 1>>1 is 0.
		int grow = capacity >> 1;
		if (grow <= 0) grow = 1;

		if (keyType == 0x01) {
			byte[] _keys = new byte[capacity + grow];
			// Only the first size entries are copied; later slots start at the array's default
			// value.
			System.arraycopy(keys, 0, _keys, 0, size);
			keys = _keys;
		} else if (keyType == 0x02) {
			short[] _keys = new short[capacity + grow];
			System.arraycopy(keys, 0, _keys, 0, size);
			keys = _keys;
		} else if (keyType == 0x03) {
			int[] _keys = new int[capacity + grow];
			System.arraycopy(keys, 0, _keys, 0, size);
			keys = _keys;
		} else if (keyType == 0x04) {
			float[] _keys = new float[capacity + grow];
			System.arraycopy(keys, 0, _keys, 0, size);
			keys = _keys;
		} else if (keyType == 0x05) {
			Object[] _keys = new Object[capacity + grow];
			System.arraycopy(keys, 0, _keys, 0, size);
			keys = _keys;
		} else
			throw new RuntimeException("incSize: key type error.");

		if (valueType == 0x01) {
			byte[] _values = new byte[capacity + grow];
			System.arraycopy(values, 0, _values, 0, size);
			values = _values;
		} else if (valueType == 0x02) {
			short[] _values = new short[capacity + grow];
			System.arraycopy(values, 0, _values, 0, size);
			values = _values;
		} else if (valueType == 0x03) {
			int[] _values = new int[capacity + grow];
			System.arraycopy(values, 0, _values, 0, size);
			values = _values;
		} else if (valueType == 0x04) {
			float[] _values = new float[capacity + grow];
			System.arraycopy(values, 0, _values, 0, size);
			values = _values;
		} else if (valueType == 0x05) {
			Object[] _values = new Object[capacity + grow];
			System.arraycopy(values, 0, _values, 0, size);
			values = _values;
		} else
			throw new RuntimeException("incSize: value type error.");

		// Updated after both copies so capacity matches the new array lengths.
		capacity += grow;
	}

	/**
	 * Only resets the counters; old keys and values stay in the arrays until overwritten or wiped
	 * by clearUnused.
	 */
	public final void clear() {
		size = 0;
		nextKey = 0;
	}

	/**
	 * Compares the int key with each stored byte, short or int after widening. With byte keys, a
	 * key of 300 never matches, and when added it is stored cast to byte, which is 44. Float and
	 * Object key types throw. Returns this so calls can be chained.
	 */
	public final CompactMultiTypeMap putIntKey(int key, Object value) {
		int idx = -1;
		if (keyType == 0x01) {
			byte[] _keys = (byte[])keys;
			for (int i = 0; i < size; i++) {
				if (_keys[i] == key) {
					idx = i;
					break;
				}
			}
		} else if (keyType == 0x02) {
			short[] _keys = (short[])keys;
			for (int i = 0; i < size; i++) {
				if (_keys[i] == key) {
					idx = i;
					break;
				}
			}
		} else if (keyType == 0x03) {
			int[] _keys = (int[])keys;
			for (int i = 0; i < size; i++) {
				if (_keys[i] == key) {
					idx = i;
					break;
				}
			}
		} else
			throw new RuntimeException("getKeyIndex(int): key type error.");

		if (idx != -1) {
			// Replace existing value.
			if (valueType == 0x05) {
				Object[] _values = (Object[])values;
				_values[idx] = value;
			} else throw new RuntimeException("put: value type error.");
		} else {
			// Growth happens only when appending, so replacing an existing key never resizes.
			if (size >= capacity) grow();

			// Add new entry.
			if (keyType == 0x01) {
				byte[] _keys = (byte[])keys;
				_keys[size] = (byte)key;
			} else if (keyType == 0x02) {
				short[] _keys = (short[])keys;
				_keys[size] = (short)key;
			} else if (keyType == 0x03) {
				int[] _keys = (int[])keys;
				_keys[size] = key;
			} else
				throw new RuntimeException("put: key type error.");

			if (valueType == 0x05) {
				Object[] _values = (Object[])values;
				_values[size] = value;
			} else throw new RuntimeException("put: value type error.");

			// size is raised last, so both arrays are written at the same index before the entry
			// counts as live.
			size++;
		}

		return this;
	}

	/**
	 * Same replace-or-append steps as putIntKey, but for Object keys; getKeyIndex throws first for
	 * any primitive key type.
	 */
	public final CompactMultiTypeMap put(Object key, Object value) {
		int idx = getKeyIndex(key);

		if (idx != -1) {
			// Replace existing value.
			if (valueType == 0x05) {
				Object[] _values = (Object[])values;
				_values[idx] = value;
			} else throw new RuntimeException("put: value type error.");
		} else {
			if (size >= capacity) grow();

			// Add new entry.
			if (keyType == 0x05) {
				((Object[])keys)[size] = key;
			} else throw new RuntimeException("put: key type error.");

			if (valueType == 0x05) {
				Object[] _values = (Object[])values;
				_values[size] = value;
			} else throw new RuntimeException("put: value type error.");

			size++;
		}

		return this;
	}

	/**
	 * Returns null both when the key is absent and when it maps to a null value, so these two
	 * cases look the same to the caller.
	 */
	public final Object getValue(Object k) {
		int idx = getKeyIndex(k);
		Object ret = null;

		if (idx != -1) {
			if (valueType == 0x05) {
				Object[] _values = (Object[])values;
				ret = _values[idx];
			} else throw new RuntimeException("getValueObject: value type error.");
		}

		return ret;
	}

	/**
	 * Passing -1, the not-found result of getKeyIndex, does nothing. Removing index 1 from 4
	 * entries moves entries 2 and 3 down to 1 and 2, and size drops to 3.
	 */
	public final void removeIndex(int idx) {
		if (idx != -1) {
			// Removing the last live entry needs no shift.
			if ((idx + 1) < size) {
				// Shift next indices.
				if (keyType == 0x01) {
					byte[] _keys = (byte[])keys;
					for (int i = idx + 1; i < size; i++) {
						_keys[i - 1] = _keys[i];
					}
				} else if (keyType == 0x02) {
					short[] _keys = (short[])keys;
					for (int i = idx + 1; i < size; i++) {
						_keys[i - 1] = _keys[i];
					}
				} else if (keyType == 0x03) {
					int[] _keys = (int[])keys;
					for (int i = idx + 1; i < size; i++) {
						_keys[i - 1] = _keys[i];
					}
				} else if (keyType == 0x05) {
					Object[] _keys = (Object[])keys;
					for (int i = idx + 1; i < size; i++) {
						_keys[i - 1] = _keys[i];
					}
				} else
					throw new RuntimeException("removeIndex: key type error.");

				if (valueType == 0x01) {
					byte[] _values = (byte[])values;
					for (int i = idx + 1; i < size; i++) {
						_values[i - 1] = _values[i];
					}
				} else if (valueType == 0x02) {
					short[] _values = (short[])values;
					for (int i = idx + 1; i < size; i++) {
						_values[i - 1] = _values[i];
					}
				} else if (valueType == 0x03) {
					int[] _values = (int[])values;
					for (int i = idx + 1; i < size; i++) {
						_values[i - 1] = _values[i];
					}
				} else if (valueType == 0x04) {
					float[] _values = (float[])values;
					for (int i = idx + 1; i < size; i++) {
						_values[i - 1] = _values[i];
					}
				} else if (valueType == 0x05) {
					Object[] _values = (Object[])values;
					for (int i = idx + 1; i < size; i++) {
						_values[i - 1] = _values[i];
					}
				} else
					throw new RuntimeException("removeIndex: value type error.");
			}

			// Set last entry cleared.
			size--;

			// The vacated tail slot is reset to -1 for primitive keys or to null for Object keys,
			// so it no longer holds the removed key.
			if (keyType == 0x01)
				((byte[])keys)[size] = -1;
			else if (keyType == 0x02)
				((short[])keys)[size] = -1;
			else if (keyType == 0x03)
				((int[])keys)[size] = -1;
			else if (keyType == 0x05)
				((Object[])keys)[size] = null;
			else
				throw new RuntimeException("removeIndex: key type error.");

			// Nulling the value slot drops the map's reference to the removed value object.
			if (valueType == 0x01)
				((byte[])values)[size] = -1;
			else if (valueType == 0x02)
				((short[])values)[size] = -1;
			else if (valueType == 0x03)
				((int[])values)[size] = -1;
			else if (valueType == 0x04)
				((float[])values)[size] = -1;
			else if (valueType == 0x05)
				((Object[])values)[size] = null;
			else
				throw new RuntimeException("removeIndex: value type error.");
		}
	}

	/**
	 * Fills each slot from size up to capacity with -1 or null, which releases references still
	 * held by removed or cleared entries.
	 */
	public final void clearUnused() {
		// Empty unused items.
		if (keyType == 0x01) {
			byte[] _keys = (byte[])keys;
			for (int i = size; i < capacity; i++) {
				_keys[i] = -1;
			}
		} else if (keyType == 0x02) {
			short[] _keys = (short[])keys;
			for (int i = size; i < capacity; i++) {
				_keys[i] = -1;
			}
		} else if (keyType == 0x03) {
			int[] _keys = (int[])keys;
			for (int i = size; i < capacity; i++) {
				_keys[i] = -1;
			}
		} else if (keyType == 0x04) {
			float[] _keys = (float[])keys;
			for (int i = size; i < capacity; i++) {
				_keys[i] = -1;
			}
		} else if (keyType == 0x05) {
			Object[] _keys = (Object[])keys;
			for (int i = size; i < capacity; i++) {
				_keys[i] = null;
			}
		} else
			throw new RuntimeException("eraseTail: key type error.");

		if (valueType == 0x01) {
			byte[] _values = (byte[])values;
			for (int i = size; i < capacity; i++) {
				_values[i] = -1;
			}
		} else if (valueType == 0x02) {
			short[] _values = (short[])values;
			for (int i = size; i < capacity; i++) {
				_values[i] = -1;
			}
		} else if (valueType == 0x03) {
			int[] _values = (int[])values;
			for (int i = size; i < capacity; i++) {
				_values[i] = -1;
			}
		} else if (valueType == 0x05) {
			Object[] _values = (Object[])values;
			for (int i = size; i < capacity; i++) {
				_values[i] = null;
			}
		} else
			throw new RuntimeException("eraseTail: value type error.");

		// Asks the JVM to run a garbage collection once the stale references are gone.
		System.gc();
	}

}
