/*
 * A widget that draws one sprite frame as an icon with wrapped text 7 pixels to its right, both
 * centred vertically in the widget's height. setWidth must run before paint, since it lays out the
 * text and sets the height that paint centres against.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

//displays a sprite frame followed by text
public final class TextSprite extends Widget {
	
	private Sprite sprite;
	private Rect iconBounds;
	private WrappedText text;
	private int alignment;

	public TextSprite(String resource, int defaultFrame, WrappedText label, int origin){
		super(null);
		sprite = null;
		iconBounds = null;
		text = null;
		alignment = 0;
		sprite = new Sprite(resource);
		sprite.frame = defaultFrame;
		iconBounds = sprite.getFrameBounds(sprite.frame);		
		text = label;
		alignment = 1;
	}

	public final void setText(String label){ text.setText(label); }

	public final void setWidth(int size){
		bounds.width = size;
		// The text gets the width left after the icon and gap: 100 wide with a 24-pixel icon
		// leaves 69.
		text.layout(size - iconBounds.width - 7);
		bounds.height = Math.max(text.getHeight(), iconBounds.height);
	}

	public final void paint(Graphics g, int x, int y){
		// Subtraction binds before the shift, so this halves the spare height: 30 high with a
		// 20-pixel icon gives 5.
		int spriteYOffset = bounds.height - iconBounds.height >> 1;		
		int textAreaYOffset = bounds.height - text.getHeight() >> 1;		
		sprite.position.x = bounds.x + x;
		sprite.position.y = bounds.y + spriteYOffset + y;
		sprite.paint(g);
		text.draw(g, bounds.x + iconBounds.width + 7 + x, bounds.y + y + textAreaYOffset, alignment);
	}

}
