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
            byte cellX = GameMap.cellX(tileX, tileY);
            byte cellY = GameMap.cellY(tileX, tileY);
            int snapX = GameMap.pixelX(cellX, cellY);
            int snapY = GameMap.pixelY(cellX, cellY);
            if (((Actor) parentLevel).cellX != cellX || ((Actor) parentLevel).cellY != cellY) 
            {
                parentLevel.removeFromMap();
                ((Actor) parentLevel).cellX = cellX;
                ((Actor) parentLevel).cellY = cellY;
                parentLevel.characters[0].layer = ((Actor) parentLevel).cellX;
                parentLevel.characters[0].group = ((Actor) parentLevel).cellY;
                if (parentLevel instanceof UniversalVisitor) 
                {
                    parentLevel.characters[1].layer = parentLevel.characters[0].layer;
                    parentLevel.characters[1].group = parentLevel.characters[0].group;
                }
                if (parentLevel.marker != null) 
                {
                    parentLevel.marker.layer = ((Actor) parentLevel).cellX;
                    parentLevel.marker.group = ((Actor) parentLevel).cellY;
                }
                parentLevel.relocate();
            }
            parentLevel.characters[0].offset.x = tileX - snapX;
            parentLevel.characters[0].offset.y = tileY - snapY;
            parentLevel.characters[0].view.setAnimation(12);
            if (parentLevel instanceof UniversalVisitor) 
            {
                parentLevel.characters[1].offset
                        .set(parentLevel.characters[0].offset);
            }
            if (parentLevel.marker != null) 
            {
                parentLevel.marker.offset.set(parentLevel.characters[0].offset);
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
