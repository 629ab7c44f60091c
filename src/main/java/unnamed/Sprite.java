/*
 * Draws frames made of several image parts and steps through timed animations. The image and
 * SpriteData come from the constructor, or are loaded lazily through Cache by name. SpriteData
 * stores each table together with a type code that picks its element width: 1 byte, 2 short, 3
 * int, and for frame entries 4 means one packed int per part. advance turns accumulated time into
 * the current frame, paint draws that frame's parts around position under one of eight mirror or
 * rotate transforms, and getFrameBounds measures a frame without drawing it. save and load carry
 * only the playback state, in a fixed order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite
{
	/**
	 * Row is the sprite-wide transform and column is a part's own rotateFlip code; the cell is the
	 * combined code passed to GameCanvas.drawImageRegion. Each row is a permutation of 0..7, so
	 * transform 1 with a part code of 2 yields 3, and a part code outside 0..7 throws while
	 * indexing.
	 */
	private static byte[][] transforms =
	{
		//0   1   2   3   4   5   6   7
		{0,  1,  2,  3,  4,  5,  6,  7},  //no transformation
		{1,  0,  3,  2,  6,  7,  4,  5},  //flipped vertically
		{2,  3,  0,  1,  5,  4,  7,  6},  //flipped horizontally
		{3,  2,  1,  0,  7,  6,  5,  4},  //flipped vertically and horizontally
		{4,  5,  6,  7,  0,  1,  2,  3},  //rotated 270 (+ flip vertically)
		{5,  4,  7,  6,  2,  3,  0,  1},  //rotated 270 and flipped horizontall (+ flip vertically)
		{6,  7,  4,  5,  1,  0,  3,  2},  //rotated 270 and flipped vertically (+ flip vertically)
		{7,  6,  5,  4,  3,  2,  1,  0}   //rotated 270 flipped vertically and horizontally (+ flip vertically)
	};

	/**
	 * Selects the transforms row and the placement branch in paint, so it must be 0..7.
	 */
	public byte transform = 0;
	/**
	 * Index into the frame tables; advance overwrites it while an animation is set, so setting it
	 * by hand only sticks when animation is -1.
	 */
	public int frame = 0;
	/**
	 * Screen point where the frame's pivot (framePointX/Y) lands.
	 */
	public Vector2 position = new Vector2(0, 0);

	/**
	 * -1 means no animation; advance then only accumulates time.
	 */
	private int animation = -1;
	private boolean looping = true;
	/**
	 * Time since setAnimation, in the same units as the animation interval tables.
	 */
	private long elapsedTime = 0;
	private boolean finished = false;

	private String name;
	public Image image;
	public SpriteData data;

	/**
	 * Lazy form: image and data stay null until advance, paint or getFrameBounds calls
	 * loadResources.
	 */
	public Sprite(String name)
	{
		this.name = name;
	}

	/**
	 * Both references are stored before the checks, and a null image is reported before null data.
	 */
	public Sprite(SpriteData d, Image img, String name)
	{
		this.name = name;
		data = d;
		image = img;

		if(img == null)
		{
			throw new RuntimeException(name + ", " + "Sprite image is null.");
		}

		if(d == null)
		{
			throw new RuntimeException(name + ", " + "Sprite data is null.");
		}
	}

	/**
	 * Does nothing when both image and data are set. A name ending in .act resolves to a cached
	 * Sprite whose image and data references are taken over. Any other name is looked up as
	 * SpriteData, and its image is the name cut at .bin with .png appended, so hero.bin uses
	 * hero.png. The sprite is then registered with Cache.addEntry.
	 */
	private void loadResources()
	{
		if(name.toLowerCase().endsWith(".act"))
		{
			if(image == null || data == null)
			{
				Sprite sprite = (Sprite)Cache.getFile(name);
				image = sprite.image;
				data = sprite.data;

				if(data == null)
				{
					throw new RuntimeException(name + ", " + "Sprite <" + name + "> data is null.");
				}

				if(image == null)
				{
					throw new RuntimeException(name + ", "  + "Sprite <" + name + "> image is null.");
				}

				Cache.addEntry(this);
			}
		}

		else
		{
			if(image == null || data == null)
			{
				// Without .bin, indexOf gives -1 and substring throws
				// StringIndexOutOfBoundsException.
				int dataName = name.toLowerCase().indexOf(".bin");
				String imageName = name.substring(0, dataName) + ".png";
				image = (Image)Cache.getFile(imageName);
				data = (SpriteData)Cache.getFile(name);

				if(data == null)
				{
					throw new RuntimeException(name + ", " + "Sprite <" + name + "> data is null.");
				}

				if(image == null)
				{
					throw new RuntimeException(name + ", " + "Sprite <" + imageName + "> image is null.");
				}

				Cache.addEntry(this);
			}
		}
	}

	/**
	 * Restarts from the first step and updates frame at once; looping is switched off here, so
	 * enableLooping must come after setAnimation to loop.
	 */
	public final void setAnimation(int id)
	{
		animation = id;
		looping = false;
		elapsedTime = 0;
		finished = false;
		advance(0);
	}

	public final boolean isAnimation(int id)
	{
		if(animation == id)
		{
			return true;
		}

		return false;
	}

	public final void enableLooping()
	{
		looping = true;
	}

	public final void disableLooping()
	{
		looping = false;
	}

	/**
	 * Looping animations always report false, whatever the stored flag says.
	 */
	public final boolean isFinished()
	{
		if(looping)
		{
			return false;
		}

		return finished;
	}

	/**
	 * Adds delta and derives frame from the whole elapsed time, not from the step. The step is
	 * elapsedTime / interval for this animation. Past the last step, a looping animation wraps,
	 * while a non-looping one holds its last step and sets finished. Any exception, such as an
	 * interval of zero, is printed and leaves frame unchanged.
	 */
	public final void advance(long delta)
	{
		elapsedTime += delta;

		if(animation == -1)
		{
			return;
		}

		if(image == null || data == null)
		{
			loadResources();
		}

		try
		{
			int interval;

			if(data.animationTimesType == 1)
			{
				interval = ((byte[])data.animationTimes)[animation];
			}

			else if(data.animationTimesType == 2)
			{
				interval = ((short[])data.animationTimes)[animation];
			}

			else if(data.animationTimesType == 3)
			{
				interval = ((int[])data.animationTimes)[animation];
			}

			else
			{
				throw new RuntimeException(name + ", " + "animationsTimeFrameIntervalType " + data.animationTimesType + " not supported.");
			}

			// Example: interval 100 and elapsedTime 350 give step 3.
			int index = (int) (elapsedTime / interval);

			int count;

			if(data.animationsInfoType == 1)
			{
				count = ((byte[][])data.animationsInfo)[animation].length;
			}

			else if(data.animationsInfoType == 2)
			{
				count = ((short[][])data.animationsInfo)[animation].length;
			}

			else if(data.animationsInfoType == 3)
			{
				count = ((int[][])data.animationsInfo)[animation].length;
			}

			else
			{
				throw new RuntimeException(name + ", " + "animationsInfoType " + data.animationsInfoType + " not supported.");
			}

			// With 3 steps, step 3 becomes 0 when looping; otherwise it stays at 2 and finished is
			// set.
			if(index >= count)
			{
				if(looping)
				{
					index %= count;
				}

				else
				{
					finished = true;
					index = count - 1;
				}
			}

			// Each animation row lists frame indices, so the step maps to the frame to draw.
			if(data.animationsInfoType == 1)
			{
				frame = ((byte[][])data.animationsInfo)[animation][index];
			}

			else if(data.animationsInfoType == 2)
			{
				frame = ((short[][])data.animationsInfo)[animation][index];
			}

			else if(data.animationsInfoType == 3)
			{
				frame = ((int[][])data.animationsInfo)[animation][index];
			}

			else
			{
				throw new RuntimeException(name + ", " + "animationsInfoType " + data.animationsInfoType + " not supported.");
			}
		}

		catch(Exception e)
		{
			System.out.println("Sprite.calculateAnimationFrame: " + name + " " + animation + " " + e.getMessage());
		}
	}

	/**
	 * Each part is a rectangle of image placed at its offset from the frame pivot. Any exception,
	 * including failed loading, is printed and stops drawing, and parts already drawn stay on
	 * screen.
	 */
	public final void paint(Graphics graphics)
	{
		try
		{
			if(image == null || data == null)
			{
				loadResources();
			}

			int framePointX;

			if(data.framePointXType == 1)
			{
				framePointX = ((byte[])data.framePointX)[frame];
			}

			else if(data.framePointXType == 2)
			{
				framePointX = ((short[])data.framePointX)[frame];
			}

			else if(data.framePointXType == 3)
			{
				framePointX = ((int[])data.framePointX)[frame];
			}

			else
			{
				throw new RuntimeException(name + ", " + "framesPointBaseXType " + data.framePointXType + " not supported.");
			}

			int framePointY;

			if(data.framePointYType == 1)
			{
				framePointY = ((byte[])data.framePointY)[frame];
			}

			else if(data.framePointYType == 2)
			{
				framePointY = ((short[])data.framePointY)[frame];
			}

			else if(data.framePointYType == 3)
			{
				framePointY = ((int[])data.framePointY)[frame];
			}

			else
			{
				throw new RuntimeException(name + ", " + "framesPointBaseYType " + data.framePointYType + " not supported.");
			}

			byte[] framesInfo1 = null;
			short[] framesInfo2 = null;
			int[] framesInfo4 = null;

			int atomInfoCount;

			if(data.framesInfoType == 1)
			{
				framesInfo1 = ((byte[][])data.framesInfo)[frame];
				atomInfoCount = framesInfo1.length;
			}

			else if(data.framesInfoType == 4)
			{
				framesInfo4 = ((int[][])data.framesInfo)[frame];
				atomInfoCount = framesInfo4.length;
			}

			else if(data.framesInfoType == 2)
			{
				framesInfo2 = ((short[][])data.framesInfo)[frame];
				atomInfoCount = framesInfo2.length;
			}

			else if(data.framesInfoType == 3)
			{
				framesInfo4 = ((int[][])data.framesInfo)[frame];
				atomInfoCount = framesInfo4.length;
			}

			else
			{
				throw new RuntimeException(name + ", " + "framesInfoType " + data.framesInfoType + " not supported.");
			}

			// Types 1 to 3 use four entries per part (part, rotateFlip, offsetX, offsetY); type 4
			// uses one.
			for(int j = 0; j < atomInfoCount;)
			{
				int part, rotateFlip, offsetX, offsetY;

				if(data.framesInfoType == 1) //byte
				{
					part = framesInfo1[j++];
					rotateFlip = framesInfo1[j++];
					offsetX = framesInfo1[j++];
					offsetY = framesInfo1[j++];
				}

				else if(data.framesInfoType == 4) //part, transformation and offsets packed into one int
				{
					// Bits 31-22 hold the part (0..1023), 21-18 rotateFlip, 17-9 offsetX and 8-0
					// offsetY. The unsigned shift and masks keep all four non-negative, so offsets
					// run 0..511.
					int value = framesInfo4[j++];

					part = (value >>> 22) & 0x3ff;
					rotateFlip = (value >>> 18) & 0xf;
					offsetX = (value >>> 9) & 0x1ff;
					offsetY = (value) & 0x1ff;
				}

				else if(data.framesInfoType == 2) //short
				{
					part = framesInfo2[j++];
					rotateFlip = framesInfo2[j++];
					offsetX = framesInfo2[j++];
					offsetY = framesInfo2[j++];
				}

				else if(data.framesInfoType == 3) //int
				{
					part = framesInfo4[j++];
					rotateFlip = framesInfo4[j++];
					offsetX = framesInfo4[j++];
					offsetY = framesInfo4[j++];
				}

				else
				{
					throw new RuntimeException(name + ", " + "framesInfoType " + data.framesInfoType + " not supported.");
				}

				// x, y, w and h form the part's source rectangle in image, read from tables
				// indexed by part.
				int x;

				if(data.partsXType == 1)
				{
					x = ((byte[])data.partsX)[part];
				}

				else if(data.partsXType == 2)
				{
					x = ((short[])data.partsX)[part];
				}

				else if(data.partsXType == 3)
				{
					x = ((int[])data.partsX)[part];
				}

				else
				{
					throw new RuntimeException(name + ", " + "partsXType " + data.partsXType + " not supported.");
				}

				int y;

				if(data.partsYType == 1)
				{
					y = ((byte[])data.partsY)[part];
				}

				else if(data.partsYType == 2)
				{
					y = ((short[])data.partsY)[part];
				}

				else if(data.partsYType == 3)
				{
					y = ((int[])data.partsY)[part];
				}

				else
				{
					throw new RuntimeException(name + ", " + "partsYType " + data.partsYType + " not supported.");
				}

				int w;

				if(data.partsWType == 1)
				{
					w = ((byte[])data.partsW)[part];
				}

				else if(data.partsWType == 2)
				{
					w = ((short[])data.partsW)[part];
				}

				else if(data.partsWType == 3)
				{
					w = ((int[])data.partsW)[part];
				}

				else
				{
					throw new RuntimeException(name + ", " + "partsWType " + data.partsWType + " not supported.");
				}

				int h;

				if(data.partsHType == 1)
				{
					h = ((byte[])data.partsH)[part];
				}

				else if(data.partsHType == 2)
				{
					h = ((short[])data.partsH)[part];
				}

				else if(data.partsHType == 3)
				{
					h = ((int[])data.partsH)[part];
				}

				else
				{
					throw new RuntimeException(name + ", " + "partsHType " + data.partsHType + " not supported.");
				}

				byte transformation = transforms[transform][rotateFlip];

				// A flipped axis uses -offset + pivot - size + 1, so the part's far edge lands
				// where its near edge would. For transform 2, with position.x 100, offsetX 10,
				// pivot 8 and w 6, the part is drawn at 93, spanning 93..98, which mirrors
				// 102..107 around column 100.
				if(transform == 0) //no transformation
				{
					GameCanvas.drawImageRegion(graphics, image, x, y, w, h, transformation, position.x + offsetX - framePointX, position.y + offsetY - framePointY, 0);
				}

				else if(transform == 1) //flipped vertically
				{
					GameCanvas.drawImageRegion(graphics, image, x, y, w, h, transformation, position.x + offsetX - framePointX, position.y - offsetY + framePointY - h + 1, 0);
				}

				else if(transform == 2) //flipped horizontally
				{
					GameCanvas.drawImageRegion(graphics, image, x, y, w, h, transformation, position.x - offsetX + framePointX - w + 1, position.y + offsetY - framePointY, 0);
				}

				else if(transform == 3) //flipped vertically and horizontally
				{
					GameCanvas.drawImageRegion(graphics, image, x, y, w, h, transformation, position.x - offsetX + framePointX - w + 1, position.y - offsetY + framePointY - h + 1, 0);
				}

				else if(transform == 4) //rotated 270 + flip vertically
				{
					// Transforms 4 to 7 swap axes: offsetY and the Y pivot place the part
					// horizontally, and offsetX and the X pivot place it vertically, with h or w
					// subtracted on the mirrored axis.
					GameCanvas.drawImageRegion(graphics, image, x, y, w, h, transformation, position.x + offsetY - framePointY, position.y + offsetX - framePointX, 0);
				}

				else if(transform == 5) //rotated 270 and flipped horizontal + flip vertically
				{
					GameCanvas.drawImageRegion(graphics, image, x, y, w, h, transformation, position.x - offsetY + framePointY - h + 1, position.y + offsetX - framePointX, 0);
				}

				else if(transform == 6) //rotated 270 and flipped vertically + flip vertically
				{
					GameCanvas.drawImageRegion(graphics, image, x, y, w, h, transformation, position.x + offsetY - framePointY, position.y - offsetX + framePointX - w + 1, 0);
				}

				else if(transform == 7) //rotated 270 flipped vertically and horizontally + flip vertically
				{
					GameCanvas.drawImageRegion(graphics, image, x, y, w, h, transformation, position.x - offsetY + framePointY - h + 1, position.y - offsetX + framePointX - w + 1, 0);
				}

				else
				{
					throw new RuntimeException(name + ", " + "Transform " + transform + " not supported.");
				}
			}
		}

		catch(Exception e)
		{
			System.out.println(e.toString() + " in " + name + " frame " + frame + " animation " + animation);
		}
	}

	/**
	 * Unions all part rectangles at their offsets, then shifts the result by the pivot; rotateFlip
	 * and transform are ignored, and exceptions propagate. Example: parts of width 10 at offsetX 0
	 * and width 6 at offsetX 8 span 0..13, so pivot 4 gives x -4 and width 14. A frame with no
	 * parts yields a 1 by 1 box at minus the pivot.
	 */
	public final Rect getFrameBounds(int frame)
	{
		if(image == null || data == null)
		{
			loadResources();
		}

		boolean got = false;
		int minX = 0;
		int maxX = 0;
		int minY = 0;
		int maxY = 0;

		byte[] framesInfo1 = null;
		short[] framesInfo2 = null;
		int[] framesInfo4 = null;

		int atomInfoCount;

		if(data.framesInfoType == 1)
		{
			framesInfo1 = ((byte[][])data.framesInfo)[frame];
			atomInfoCount = framesInfo1.length;
		}

		else if(data.framesInfoType == 4)
		{
			framesInfo4 = ((int[][])data.framesInfo)[frame];
			atomInfoCount = framesInfo4.length;
		}

		else if(data.framesInfoType == 2)
		{
			framesInfo2 = ((short[][])data.framesInfo)[frame];
			atomInfoCount = framesInfo2.length;
		}

		else if(data.framesInfoType == 3)
		{
			framesInfo4 = ((int[][])data.framesInfo)[frame];
			atomInfoCount = framesInfo4.length;
		}

		else
		{
			throw new RuntimeException(name + ", " + "framesInfoType " + data.framesInfoType + " not supported.");
		}

		int framePointX;

		if(data.framePointXType == 1)
		{
			framePointX = ((byte[])data.framePointX)[frame];
		}

		else if(data.framePointXType == 2)
		{
			framePointX = ((short[])data.framePointX)[frame];
		}

		else if(data.framePointXType == 3)
		{
			framePointX = ((int[])data.framePointX)[frame];
		}

		else
		{
			throw new RuntimeException(name + ", " + "framesPointBaseXType " + data.framePointXType + " not supported.");
		}

		int framePointY;

		if(data.framePointYType == 1)
		{
			framePointY = ((byte[])data.framePointY)[frame];
		}

		else if(data.framePointYType == 2)
		{
			framePointY = ((short[])data.framePointY)[frame];
		}

		else if(data.framePointYType == 3)
		{
			framePointY = ((int[])data.framePointY)[frame];
		}

		else
		{
			throw new RuntimeException(name + ", " + "framesPointBaseYType " + data.framePointYType + " not supported.");
		}

		for(int j = 0; j < atomInfoCount;)
		{
			int part, offsetX, offsetY;

			if(data.framesInfoType == 1) //byte
			{
				part = framesInfo1[j++];
				j++; //transformation
				offsetX = framesInfo1[j++];
				offsetY = framesInfo1[j++];
			}

			else if(data.framesInfoType == 4) //part, transformation and offsets packed into one int
			{
				int value = framesInfo4[j++];

				part = (value >>> 22) & 0x3ff;
				offsetX = (value >>> 9) & 0x1ff;
				offsetY = (value) & 0x1ff;
			}

			else if(data.framesInfoType == 2) //short
			{
				part = framesInfo2[j++];
				j++; //transformation
				offsetX = framesInfo2[j++];
				offsetY = framesInfo2[j++];
			}

			else if(data.framesInfoType == 3) //int
			{
				part = framesInfo4[j++];
				j++; //transformation
				offsetX = framesInfo4[j++];
				offsetY = framesInfo4[j++];
			}

			else
			{
				throw new RuntimeException(name + ", " + "framesInfoType " + data.framesInfoType + " not supported.");
			}

			int w;

			if(data.partsWType == 1)
			{
				w = ((byte[])data.partsW)[part];
			}

			else if(data.partsWType == 2)
			{
				w = ((short[])data.partsW)[part];
			}

			else if(data.partsWType == 3)
			{
				w = ((int[])data.partsW)[part];
			}

			else
			{
				throw new RuntimeException(name + ", " + "partsWType " + data.partsWType + " not supported.");
			}

			int h;

			if(data.partsHType == 1)
			{
				h = ((byte[])data.partsH)[part];
			}

			else if(data.partsHType == 2)
			{
				h = ((short[])data.partsH)[part];
			}

			else if(data.partsHType == 3)
			{
				h = ((int[])data.partsH)[part];
			}

			else
			{
				throw new RuntimeException(name + ", " + "partsHType " + data.partsHType + " not supported.");
			}

			// The first part seeds the extents so the initial zeros do not act as bounds. Max
			// values are inclusive, hence the - 1 here and the + 1 in width and height.
			if(got == false)
			{
				got = true;
				minX = offsetX;
				maxX = offsetX + w - 1;
				minY = offsetY;
				maxY = offsetY + h - 1;
			}

			minX = Math.min(minX, offsetX);
			maxX = Math.max(maxX, offsetX + w - 1);
			minY = Math.min(minY, offsetY);
			maxY = Math.max(maxY, offsetY + h - 1);
		}

		minX -= framePointX;
		maxX -= framePointX;
		minY -= framePointY;
		maxY -= framePointY;

		Rect crop = new Rect();
		crop.x = minX;
		crop.y = minY;
		crop.width = maxX - minX + 1;
		crop.height = maxY - minY + 1;
		return crop;
	}

	/**
	 * Writes transform, frame, position, animation, looping, elapsedTime and finished in this
	 * order, which load reads back; name, image and data are not written.
	 */
	public final void save(DataOutputStream out) throws IOException
	{
		out.writeByte(transform);
		out.writeInt(frame);
		out.writeInt(position.x);
		out.writeInt(position.y);
		out.writeInt(animation);
		out.writeBoolean(looping);
		out.writeLong(elapsedTime);
		out.writeBoolean(finished);
	}

	/**
	 * Must read in save's order; image and data are untouched, and frame is restored directly
	 * without calling advance.
	 */
	public final void load(DataInputStream in) throws IOException
	{
		transform = in.readByte();
		frame = in.readInt();
		position.x = in.readInt();
		position.y = in.readInt();
		animation = in.readInt();
		looping = in.readBoolean();
		elapsedTime = in.readLong();
		finished = in.readBoolean();
	}
}
