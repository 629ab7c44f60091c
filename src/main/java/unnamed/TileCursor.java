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
	
    private int tileX = 0;

        /**
        * У позиции на игровой карте
        */

    private int tileY = 0;
    
        /**
        * Ввести данные
        * @actor - персонаж
        * @map - игровая карта
        */

    public TileCursor(Actor actor, GameMap map) 
    {
        super(BaseStage.ID_27, actor, map);
    }
    
        /**
        * Ввести текущие позиции курсора
        * @tileX - Х позиция
        * @tileY - У позиция
        */

    public final void setTile(int tileX, int tileY) 
    {
        this.tileX = tileX;
        this.tileY = tileY;
    }
    
    public final void update(long elapsedTime) 
    {
        if (!isDone()) 
        {
            byte cellX = GameMap.toTileX(tileX, tileY);
            byte cellY = GameMap.toTileY(tileX, tileY);
            int snapX = GameMap.tileToPixelX(cellX, cellY);
            int snapY = GameMap.tileToPixelY(cellX, cellY);
            if (((Actor) parentLevel).x != cellX || ((Actor) parentLevel).y != cellY) 
            {
                parentLevel.removeFromBoard();
                ((Actor) parentLevel).x = cellX;
                ((Actor) parentLevel).y = cellY;
                parentLevel.parts[0].layer = ((Actor) parentLevel).x;
                parentLevel.parts[0].group = ((Actor) parentLevel).y;
                if (parentLevel instanceof UniversalVisitor) 
                {
                    parentLevel.parts[1].layer = parentLevel.parts[0].layer;
                    parentLevel.parts[1].group = parentLevel.parts[0].group;
                }
                if (parentLevel.brokenMarker != null) 
                {
                    parentLevel.brokenMarker.layer = ((Actor) parentLevel).x;
                    parentLevel.brokenMarker.group = ((Actor) parentLevel).y;
                }
                parentLevel.addToBoard();
            }
            parentLevel.parts[0].offset.x = tileX - snapX;
            parentLevel.parts[0].offset.y = tileY - snapY;
            parentLevel.parts[0].view.setAnimation(12);
            if (parentLevel instanceof UniversalVisitor) 
            {
                parentLevel.parts[1].offset
                        .set(parentLevel.parts[0].offset);
            }
            if (parentLevel.brokenMarker != null) 
            {
                parentLevel.brokenMarker.offset.set(parentLevel.parts[0].offset);
            }
            markDone();
        }
    }

    public final void save(DataOutputStream output) throws IOException 
    {
        super.save(output);
        output.writeInt(tileX);
        output.writeInt(tileY);
    }

    public final void load(DataInputStream input, byte version)
            throws IOException 
    {
        super.load(input, version);
        tileX = input.readInt();
        tileY = input.readInt();
    }

}
