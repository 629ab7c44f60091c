/*
 * Parses a binary sprite resource into arrays that describe parts, static frames and animations.
 * The first byte picks the layout: 1 stores every value as a short, 2 and 3 add one short timing
 * per animation, and 4 begins with a storage-type byte per field, so each field can be byte, short
 * or int. Each data field is an Object holding its array, and the matching type byte tells callers
 * which cast to use: 1 byte, 2 short, 3 int, plus 4 for framesInfo. Any other first byte leaves
 * every field null with type 0, and read failures surface as a RuntimeException naming the
 * resource.
 */
package unnamed;

import phone.Midlet;

//SpriteData class that handles a variety of sprite data styles 

public final class SpriteData {
	
	// General variables
	
	//parts frame info
	//parts X source point
	public Object partsX;
	/**
	 * Tells how partsX is stored; partsX, partsY, partsW and partsH, once read, each get one entry
	 * per part and share the same length.
	 */
	public byte partsXType;
	//parts Y source point
	public Object partsY;
	public byte partsYType;
	//parts W
	public Object partsW;
	public byte partsWType;
	//parts H
	public Object partsH;
	public byte partsHType;

	//static frames info
	public Object framesInfo;
	/**
	 * framesInfo holds one flat array per frame with four values per atom, so atom j starts at j
	 * << 2: a frame with 3 atoms has 12 entries, and atom 2 fills entries 8 to 11. Type 4 instead
	 * stores one int per atom.
	 */
	public byte framesInfoType;
	//frames point base X
	public Object framePointX;
	/**
	 * One base X per static frame, the same count as the framesInfo rows.
	 */
	public byte framePointXType;
	//frames point base Y
	public Object framePointY;
	public byte framePointYType;
	
	//animations info
	public Object animationsInfo;
	/**
	 * animationsInfo holds one array per animation, each with a length read from the stream.
	 */
	public byte animationsInfoType;
	
	//animations time frame interval
	public Object animationTimes;
	/**
	 * One timing per animation; for sprite type 1 this type is still set to 2, but animationTimes
	 * stays null.
	 */
	public byte animationTimesType;
	
	/**
	 * Leaves every array null and every type 0.
	 */
	public SpriteData(){}

	public SpriteData(String res){
		java.io.InputStream resourceStream = null;
		java.io.DataInputStream dataInputStream = null;
		try {
			resourceStream = Midlet.openResource(res);		
			dataInputStream = new java.io.DataInputStream(resourceStream);
			// Every reader starts right after this byte, at the part count.
			byte spriteType = dataInputStream.readByte();
			// Types 2 and 3 are read the same way.
			if (spriteType == 1) readBasic(dataInputStream);
			else if (spriteType == 2) readWithTimes(dataInputStream);
			else if (spriteType == 3) readWithTimes(dataInputStream);
			else if (spriteType == 4) readTyped(dataInputStream);
		} catch (java.lang.Exception exception) {
			// The stack trace is printed before wrapping, so the original location is still
			// logged.
			exception.printStackTrace();
			// Wraps the failure, including a type error rethrown by readTyped, so the message
			// names the file; throwables that are not Exceptions pass through unwrapped.
			throw new java.lang.RuntimeException("SpriteData failed: " + exception + " " + res);
		} finally {
			// Each stream is closed in its own try, so a failing close of the first still lets the
			// second run.
			try {
				if (dataInputStream != null) dataInputStream.close();
			} catch (java.lang.Exception exception) {}
			try {
				if (resourceStream != null) resourceStream.close();
			} catch (java.lang.Exception exception) {}
		}
	}

	//BASIC DATA TYPES
	//all values are stored as 16-bit shorts
	private void readBasic(java.io.DataInputStream dataInputStream) throws java.io.IOException {
		// Records short storage for every field, so callers cast all arrays to short.
		partsXType = 2;
		partsYType = 2;
		partsWType = 2;
		partsHType = 2;
		//static frames
		framesInfoType = 2;
		framePointXType = 2;
		framePointYType = 2;
		//animations info
		animationsInfoType = 2;
		animationTimesType = 2;
		//parts frame info
		short totalFramesParts = dataInputStream.readShort();
		this.partsX = new short[totalFramesParts];
		this.partsY = new short[totalFramesParts];
		this.partsW = new short[totalFramesParts];
		this.partsH = new short[totalFramesParts];
		// Values are interleaved per part, X, Y, W then H, not stored as four separate runs.
		for (int i = 0; i < totalFramesParts; i++) {
			((short[])this.partsX)[i] = dataInputStream.readShort();
			((short[])this.partsY)[i] = dataInputStream.readShort();
			((short[])this.partsW)[i] = dataInputStream.readShort();
			((short[])this.partsH)[i] = dataInputStream.readShort();
		}
		//static frames info
		short totalFramesInfo = dataInputStream.readShort();
		this.framesInfo = new short[totalFramesInfo][];
		this.framePointX = new short[totalFramesInfo];
		this.framePointY = new short[totalFramesInfo];
		// Each frame record is its base X, its base Y, an atom count, then four shorts per atom.
		for (int i = 0; i < totalFramesInfo; i++) {
			((short[])this.framePointX)[i] = dataInputStream.readShort();
			((short[])this.framePointY)[i] = dataInputStream.readShort();
			// The row gets four shorts per atom, and a count of 0 gives an empty row.
			int atomsInfo = dataInputStream.readShort();
			((short[][])this.framesInfo)[i] = new short[atomsInfo << 2];
			for (int j = 0; j < atomsInfo; j++) {
				int base = j << 2;
				((short[][])this.framesInfo)[i][base] = dataInputStream.readShort();
				((short[][])this.framesInfo)[i][base+1] = dataInputStream.readShort();
				((short[][])this.framesInfo)[i][base+2] = dataInputStream.readShort();
				((short[][])this.framesInfo)[i][base+3] = dataInputStream.readShort();
			}				
		}
		//animations info
		short totalAnimations = dataInputStream.readShort();
		this.animationsInfo = new short[totalAnimations][];
		// Each animation record is a frame-entry count followed by that many shorts; a count of 0
		// leaves an empty array.
		for(int i = 0; i < totalAnimations; i++){				
			int frameCount = dataInputStream.readShort();
			((short[][])this.animationsInfo)[i] = new short[frameCount];
			for (int j = 0; j < frameCount; j++)
				((short[][])this.animationsInfo)[i][j] = dataInputStream.readShort();
		}
	}
	private void readWithTimes(java.io.DataInputStream dataInputStream) throws java.io.IOException {
		// The timings follow all the animation records, one short per animation in the same order,
		// so readBasic must finish first.
		readBasic(dataInputStream);
		// Sized from the animationsInfo just read, so both have the same length.
		this.animationTimes = new short[((short[][]) this.animationsInfo).length];
		for (int i = 0; i < ((short[][]) this.animationsInfo).length; i++)
			((short[]) this.animationTimes)[i] = dataInputStream.readShort();
	}
	
	//reads the storage type of each field first, then the values stored with those types
	private void readTyped(java.io.DataInputStream dataInputStream){
		// The nine type bytes come first in a fixed order, and every later value uses the width
		// its field's type gives, so one misread type shifts all reads after it.
		try {
			partsXType = dataInputStream.readByte();
			partsYType = dataInputStream.readByte();
			partsWType = dataInputStream.readByte();
			partsHType = dataInputStream.readByte();
			framesInfoType = dataInputStream.readByte();
			framePointXType = dataInputStream.readByte();
			framePointYType = dataInputStream.readByte();
			animationsInfoType = dataInputStream.readByte();
			animationTimesType = dataInputStream.readByte();
			//parts frame info
			short totalFramesParts = dataInputStream.readShort();//16-bits				
			// Arrays are allocated before any values are read, so an unsupported type stops
			// parsing before it consumes data for that section.
			if (this.partsXType == 1) this.partsX = new byte[totalFramesParts];
			else if (this.partsXType == 2) this.partsX = new short[totalFramesParts];
			else if (this.partsXType == 3) this.partsX = new int[totalFramesParts];
			else throw new java.lang.Exception("Data type partsXType " + this.partsXType + " not supported.");
			if (this.partsYType == 1) this.partsY = new byte[totalFramesParts];
			else if (this.partsYType == 2) this.partsY = new short[totalFramesParts];
			else if (this.partsYType == 3) this.partsY = new int[totalFramesParts];
			else throw new java.lang.Exception("Data type partsYType " + this.partsYType + " not supported.");
			if (this.partsWType == 1) this.partsW = new byte[totalFramesParts];
			else if (this.partsWType == 2) this.partsW = new short[totalFramesParts];
			else if (this.partsWType == 3) this.partsW = new int[totalFramesParts];
			else throw new java.lang.Exception("Data type partsWType " + this.partsWType + " not supported.");
			if (this.partsHType == 1) this.partsH = new byte[totalFramesParts];
			else if (this.partsHType == 2) this.partsH = new short[totalFramesParts];
			else if (this.partsHType == 3) this.partsH = new int[totalFramesParts];
			else throw new java.lang.Exception("Data type partsHType " + this.partsHType + " not supported.");							
			// As in the basic layout, the four part values are interleaved per part, each at its
			// own width.
			for (int i = 0; i < totalFramesParts; i++){
				if (this.partsXType == 1) ((byte[]) this.partsX)[i] = dataInputStream.readByte();
				else if (this.partsXType == 2) ((short[]) this.partsX)[i] = dataInputStream.readShort();
				else if (this.partsXType == 3) ((int[]) this.partsX)[i] = dataInputStream.readInt();
				else throw new java.lang.Exception("Data type partsXType " + this.partsXType + " not supported.");
				if (this.partsYType == 1) ((byte[]) this.partsY)[i] = dataInputStream.readByte();
				else if (this.partsYType == 2) ((short[]) this.partsY)[i] = dataInputStream.readShort();
				else if (this.partsYType == 3) ((int[]) this.partsY)[i] = dataInputStream.readInt();
				else throw new java.lang.Exception("Data type partsYType " + this.partsYType + " not supported.");
				if (this.partsWType == 1) ((byte[]) this.partsW)[i] = dataInputStream.readByte();
				else if (this.partsWType == 2) ((short[]) this.partsW)[i] = dataInputStream.readShort();
				else if (this.partsWType == 3) ((int[]) this.partsW)[i] = dataInputStream.readInt();
				else throw new java.lang.Exception("Data type partsWType " + this.partsWType + " not supported.");
				if (this.partsHType == 1) ((byte[]) this.partsH)[i] = dataInputStream.readByte();
				else if (this.partsHType == 2) ((short[]) this.partsH)[i] = dataInputStream.readShort();
				else if (this.partsHType == 3) ((int[]) this.partsH)[i] = dataInputStream.readInt();
				else throw new java.lang.Exception("Data type partsHType " + this.partsHType + " not supported.");
			}
			//static frames info
			short totalFramesInfo = dataInputStream.readShort();//16-bits
			// Rows are left null here and sized per frame below, once each atom count is known.
			if (this.framesInfoType == 1) this.framesInfo = new byte[totalFramesInfo][];
			else if (this.framesInfoType == 2) this.framesInfo = new short[totalFramesInfo][];
			else if (this.framesInfoType == 3) this.framesInfo = new int[totalFramesInfo][];
			else if (this.framesInfoType == 4) this.framesInfo = new int[totalFramesInfo][];
			else throw new java.lang.Exception("Data type framesInfoType " + this.framesInfoType + " not supported.");
			// Frame base points accept only types 1 to 3; type 4 is valid for framesInfo alone.
			if (this.framePointXType == 1) this.framePointX = new byte[totalFramesInfo];
			else if (this.framePointXType == 2) this.framePointX = new short[totalFramesInfo];
			else if (this.framePointXType == 3 ) this.framePointX = new int[totalFramesInfo];
			else throw new java.lang.Exception("Data type framesPointBaseXType " + this.framePointXType + " not supported.");
			if (this.framePointYType == 1) this.framePointY = new byte[totalFramesInfo];
			else if (this.framePointYType == 2) this.framePointY = new short[totalFramesInfo];
			else if (this.framePointYType == 3 ) this.framePointY = new int[totalFramesInfo];
			else throw new java.lang.Exception("Data type framesPointBaseYType " + this.framePointYType + " not supported.");					
			for (int i = 0; i < totalFramesInfo; i++) {
				if (this.framePointXType == 1) ((byte[]) this.framePointX)[i] = dataInputStream.readByte();
				else if (this.framePointXType == 2) ((short[]) this.framePointX)[i] = dataInputStream.readShort();
				else if (this.framePointXType == 3) ((int[]) this.framePointX)[i] = dataInputStream.readInt();
				else throw new java.lang.Exception("Data type framesPointBaseXType " + this.framePointXType + " not supported.");
				if (this.framePointYType == 1) ((byte[]) this.framePointY)[i] = dataInputStream.readByte();
				else if (this.framePointYType == 2) ((short[]) this.framePointY)[i] = dataInputStream.readShort();
				else if (this.framePointYType == 3) ((int[]) this.framePointY)[i] = dataInputStream.readInt();
				else throw new java.lang.Exception("Data type framesPointBaseYType " + this.framePointYType + " not supported.");
				// The atom count is a short whatever the field types are, as are the section
				// counts.
				int atomsInfo = dataInputStream.readShort();//16-bits
				if (this.framesInfoType == 1) ((byte[][]) this.framesInfo)[i] = new byte[atomsInfo << 2];
				else if (this.framesInfoType == 2) ((short[][]) this.framesInfo)[i] = new short[atomsInfo << 2];
				else if (this.framesInfoType == 3) ((int[][]) this.framesInfo)[i] = new int[atomsInfo << 2];
				else if (this.framesInfoType == 4) ((int[][]) this.framesInfo)[i] = new int[atomsInfo];
				else throw new java.lang.Exception("Data type framesInfoType " + this.framesInfoType + " not supported.");					
				// For types 1 to 3, atom j fills entries j << 2 to (j << 2) + 3; for type 4 it
				// fills entry j.
				for (int j = 0; j < atomsInfo; j++) {
					if (this.framesInfoType == 1) {
						int base = j << 2;
						((byte[][]) this.framesInfo)[i][base] = dataInputStream.readByte();
						((byte[][]) this.framesInfo)[i][base + 1] = dataInputStream.readByte();
						((byte[][])this.framesInfo)[i][base + 2] = dataInputStream.readByte();
						((byte[][]) this.framesInfo)[i][base + 3] = dataInputStream.readByte();
					} else if (this.framesInfoType == 2) {
						int base = j << 2;
						((short[][]) this.framesInfo)[i][base] = dataInputStream.readShort();
						((short[][]) this.framesInfo)[i][base + 1] = dataInputStream.readShort();
						((short[][]) this.framesInfo)[i][base + 2] = dataInputStream.readShort();
						((short[][]) this.framesInfo)[i][base + 3] = dataInputStream.readShort();
					} else if(this.framesInfoType == 3){
						int base = j << 2;
						((int[][]) this.framesInfo)[i][base] = dataInputStream.readInt();
						((int[][]) this.framesInfo)[i][base + 1] = dataInputStream.readInt();
						((int[][]) this.framesInfo)[i][base + 2] = dataInputStream.readInt();
						((int[][]) this.framesInfo)[i][base + 3] = dataInputStream.readInt();
					} else if (this.framesInfoType == 4) ((int[][]) this.framesInfo)[i][j] = dataInputStream.readInt();
					else throw new java.lang.Exception("Data type framesInfoType " + this.framesInfoType + " not supported.");
				}
			}
			//animations info
			short totalAnimations = dataInputStream.readShort();//16-bits	
			if (this.animationsInfoType == 1) this.animationsInfo = new byte[totalAnimations][];
			else if (this.animationsInfoType == 2) this.animationsInfo = new short[totalAnimations][];
			else if (this.animationsInfoType == 3) this.animationsInfo = new int[totalAnimations][];
			else throw new java.lang.Exception("Data type animationsInfoType " + this.animationsInfoType + " not supported.");					
			for (int i = 0; i < totalAnimations; i++) {
				int frameCount = dataInputStream.readShort();//16-bits
				if (this.animationsInfoType == 1) ((byte[][]) this.animationsInfo)[i] = new byte[frameCount];
				else if (this.animationsInfoType == 2) ((short[][]) this.animationsInfo)[i] = new short[frameCount];
				else if (this.animationsInfoType == 3) ((int[][]) this.animationsInfo)[i] = new int[frameCount];
				else throw new java.lang.Exception("Data type animationsInfoType " + this.animationsInfoType + " not supported.");
				for (int j = 0; j < frameCount; j++) {
					if (this.animationsInfoType == 1) ((byte[][]) this.animationsInfo)[i][j] = dataInputStream.readByte();
					else if (this.animationsInfoType == 2) ((short[][]) this.animationsInfo)[i][j] = dataInputStream.readShort();
					else if (this.animationsInfoType == 3) ((int[][]) this.animationsInfo)[i][j] = dataInputStream.readInt();
					else throw new java.lang.Exception("Data type animationsInfoType " + this.animationsInfoType + " not supported.");
				}
			}
			//animations time info
			if (this.animationTimesType == 1) this.animationTimes = new byte[totalAnimations];
			else if (this.animationTimesType == 2) this.animationTimes = new short[totalAnimations];
			else if (this.animationTimesType == 3) this.animationTimes = new int[totalAnimations];
			else throw new java.lang.Exception("Data type animationsTimeFrameIntervalType " + this.animationTimesType + " not supported.");				
			// In this layout the timings are read after all animation records, one per animation.
			for (int i = 0; i < totalAnimations; i++) {
				if(this.animationTimesType == 1) ((byte[]) this.animationTimes)[i] = dataInputStream.readByte();
				else if (this.animationTimesType == 2) ((short[]) this.animationTimes)[i] = dataInputStream.readShort();
				else if (this.animationTimesType == 3) ((int[]) this.animationTimes)[i] = dataInputStream.readInt();
				else throw new java.lang.Exception("Data type animationsTimeFrameIntervalType " + this.animationTimesType + " not supported.");
			}
			
			
		} catch (java.lang.Throwable throwable) {
			// Rethrows without wrapping, so an IOException or the type error reaches the
			// constructor as it was thrown.
			throw sneakyThrow(throwable);
		}
	}
	
	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
			// The cast is unchecked, so the original throwable is thrown unchanged at runtime; the
			// unconstrained T lets the caller compile without a throws clause, and no return value
			// is ever produced.
			throw (T) throwable;
	}
}
