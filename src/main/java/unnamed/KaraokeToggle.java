package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//karaoke toggle object, three cells long in a row or in a column
public final class KaraokeToggle extends Actor implements Toggleable {
	
	private boolean flipped;		
	
	public KaraokeToggle(GameSettings gameSettings, byte x, byte y){
		super(EffectFactory.karaokeToggleType, gameSettings, x, y, (byte) 3, (byte) 1);
		flipped = false;
		interactive = true;
	}
	
	//builds the three parts, in a column when flipped and in a row otherwise
	protected final void createParts(){
		if(parts.length == 0)
			parts = new Character[3];
		if(flipped){
			super.width = 1;
			height = 3;
			updateSize();
			parts[0] = new Character(gameSettings, x, y, "universal_karaoke.bin", 2, 5, (byte) 0, (byte) -12);
			parts[0].mode = 25;
			parts[1] = new Character(gameSettings, x, (byte)(y + 1), "universal_karaoke.bin", 2, 4, (byte) 0, (byte) -12);
			parts[1].mode = 27;
			parts[2] = new Character(gameSettings, x, (byte)(y + 2), "universal_karaoke.bin", 2, 3, (byte) 0, (byte) -12);
			parts[2].mode = 19;
		} else {
			super.width = 3;
			height = 1;
			updateSize();
			parts[0] = new Character(gameSettings, x, y, "universal_karaoke.bin", 0, 5, (byte) 0, (byte) -12);
			parts[0].mode = 22;
			parts[1] = new Character(gameSettings, (byte)(x + 1), y, "universal_karaoke.bin", 0, 4, (byte) 0, (byte) -12);
			parts[1].mode = 23;
			parts[2] = new Character(gameSettings, (byte)(x + 2), y, "universal_karaoke.bin", 0, 3, (byte) 0, (byte) -12);
			parts[2].mode = 19;
		}
		if(!active){		
			parts[0].kind = Colors.inactive;
			parts[1].kind = Colors.inactive;
			parts[2].kind = Colors.inactive;
		}
		registerParts();
	}
	
	public final void toggle(){
		detach();
		flipped = !flipped;
		attach();
	}	
	
	public final void onTick(long time){}

	public final void write(DataOutputStream output) throws IOException {
		super.write(output);
		output.writeBoolean(flipped);
	}

	public final void read(DataInputStream input, byte version) throws IOException {
		super.read(input, version);
		flipped = input.readBoolean();		
	}

}
