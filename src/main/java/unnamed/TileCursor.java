/*
 * A one-shot stage that moves its owner actor to the pixel position set with setPixel. update
 * splits that pixel into a map cell and a leftover offset, and re-registers the owner on the board
 * if its cell changed. It then marks itself done, so later updates do nothing while isDone holds.
 * save and load keep the pixel pair after BaseStage's data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TileCursor extends BaseStage 
{

	/*
	 * Перенос персонажа в заданную точку карты
	 */ 
	 
        /**
        * Х позиции на игровой карте
        */
	
    private int pixelX = 0;

        /**
        * У позиции на игровой карте
        */

    private int pixelY = 0;
    
        /**
        * Ввести данные
        * @actor - персонаж
        * @map - игровая карта
        */

    public TileCursor(Actor actor, GameMap map) 
    {
        super(BaseStage.TILE_CURSOR, actor, map);
    }
    
        /**
        * Ввести текущие позиции курсора
        * @pixelX - Х позиция
        * @pixelY - У позиция
        */

    public final void setPixel(int pixelX, int pixelY) 
    {
        this.pixelX = pixelX;
        this.pixelY = pixelY;
    }
    
    public final void update(long elapsedTime) 
    {
        if (!isDone()) 
        {
            // The pixel is turned into a cell, and the cell is turned back into its anchor pixel.
            // Their difference becomes the part offset, so the actor is drawn at the exact pixel
            // while it occupies the cell.
            byte cellX = GameMap.toTileX(pixelX, pixelY);
            byte cellY = GameMap.toTileY(pixelX, pixelY);
            int snapX = GameMap.tileToPixelX(cellX, cellY);
            int snapY = GameMap.tileToPixelY(cellX, cellY);
            if (owner.x != cellX || owner.y != cellY) 
            {
                // The board entry is removed before x and y change and added back afterwards. Part
                // 0, part 1 of a UniversalVisitor and brokenMarker are all moved to the same cell.
                owner.removeFromBoard();
                owner.x = cellX;
                owner.y = cellY;
                owner.parts[0].column = owner.x;
                owner.parts[0].row = owner.y;
                if (owner instanceof UniversalVisitor) 
                {
                    owner.parts[1].column = owner.parts[0].column;
                    owner.parts[1].row = owner.parts[0].row;
                }
                if (owner.brokenMarker != null) 
                {
                    owner.brokenMarker.column = owner.x;
                    owner.brokenMarker.row = owner.y;
                }
                owner.addToBoard();
            }
            owner.parts[0].offset.x = pixelX - snapX;
            owner.parts[0].offset.y = pixelY - snapY;
            owner.parts[0].view.setAnimation(12);
            if (owner instanceof UniversalVisitor) 
            {
                owner.parts[1].offset
                        .set(owner.parts[0].offset);
            }
            if (owner.brokenMarker != null) 
            {
                owner.brokenMarker.offset.set(owner.parts[0].offset);
            }
            // Both the offset and animation 12 are applied on this single run, whether or not the
            // cell changed.
            markDone();
        }
    }

    public final void save(DataOutputStream output) throws IOException 
    {
        super.save(output);
        output.writeInt(pixelX);
        output.writeInt(pixelY);
    }

    public final void load(DataInputStream input, byte version)
            throws IOException 
    {
        super.load(input, version);
        pixelX = input.readInt();
        pixelY = input.readInt();
    }

}
