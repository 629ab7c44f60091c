package unnamed;

import javax.microedition.lcdui.Graphics;

//displays a sprite frame followed by text
public final class TextSprite extends Widget {
	
	private Sprite sprite;
	private Rect style;
	private WrappedText textArea;
	private int initialized;

	public TextSprite(String resource, int defaultFrame, WrappedText text, int origin){
		super(null);
		sprite = null;
		style = null;
		textArea = null;
		initialized = 0;
		sprite = new Sprite(resource);
		sprite.frame = defaultFrame;
		style = sprite.getFrameBounds(sprite.frame);		
		textArea = text;
		initialized = 1;
	}

	public final void setText(String text){ textArea.setText(text); }

	public final void setWidth(int size){
		bounds.width = size;
		textArea.layout(size - style.width - 7);
		bounds.height = Math.max(textArea.getHeight(), style.height);
	}

	public final void paint(Graphics g, int x, int y){
		int spriteYOffset = bounds.height - style.height >> 1;		
		int textAreaYOffset = bounds.height - textArea.getHeight() >> 1;		
		sprite.position.x = bounds.x + x;
		sprite.position.y = bounds.y + spriteYOffset + y;
		sprite.paint(g);
		textArea.draw(g, bounds.x + style.width + 7 + x, bounds.y + y + textAreaYOffset, initialized);
	}

}
