package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Gate extends Actor implements Toggleable {

        /**
        * Флаг переключателя
        */
        
    private boolean flipped = false;
    
        /**
        * Конструктор
        * @map - игровая карта
        * @cellX - X позиция появления персонажа
        * @cellY - Y позиция появления персонажа
        */

    public Gate(GameMap map, byte cellX, byte cellY) {
        super(EffectFactory.typeCodeG, map, cellX, cellY, (byte) 4, (byte) 3);
        solid = true;
    }

    protected final void buildTiles() 
    {
        if (characters.length == 0) {
            characters = new Character[12];
        }
        if (flipped) {
            cols = 3;
            rows = 4;
            recomputeBounds();
            characters[0] = new Character(map, cellX, cellY, Ids.sprites[type.id], 2, 3, 0, -12);
            characters[1] = new Character(map, cellX, (byte) (cellY + 1),
                    Ids.sprites[type.id], 2, 4, 0, -12);
            characters[2] = new Character(map, cellX, (byte) (cellY + 2),
                    Ids.sprites[type.id], 2, 4, 0, -12);
            characters[3] = new Character(map, cellX, (byte) (cellY + 3),
                    Ids.sprites[type.id], 2, 5, 0, -12);
            characters[4] = new Character(map, (byte) (cellX + 1), cellY,
                    Ids.sprites[type.id], 2, 0, 0, -12);
            characters[5] = new Character(map, (byte) (cellX + 1),
                    (byte) (cellY + 1), Ids.sprites[type.id], 2, 7, 0, -12);
            characters[6] = new Character(map, (byte) (cellX + 1),
                    (byte) (cellY + 2), Ids.sprites[type.id], 2, 1, 0, -12);
            characters[7] = new Character(map, (byte) (cellX + 1),
                    (byte) (cellY + 3), Ids.sprites[type.id], 2, 6, 0, -12);
            characters[8] = new Character(map, (byte) (cellX + 2), cellY,
                    Ids.sprites[type.id], 2, 8, 0, -12);
            characters[9] = new Character(map, (byte) (cellX + 2),
                    (byte) (cellY + 1), Ids.sprites[type.id], 2, 8, 0, -12);
            characters[10] = new Character(map, (byte) (cellX + 2),
                    (byte) (cellY + 2), Ids.sprites[type.id], 2, 8, 0, -12);
            characters[11] = new Character(map, (byte) (cellX + 2),
                    (byte) (cellY + 3), Ids.sprites[type.id], 2, 8, 0, -12);
        } else {
            cols = 4;
            rows = 3;
            recomputeBounds();
            characters[0] = new Character(map, cellX, cellY, Ids.sprites[type.id], 0, 3, 0, -12);
            characters[1] = new Character(map, (byte) (cellX + 1), cellY,
                    Ids.sprites[type.id], 0, 4, 0, -12);
            characters[2] = new Character(map, (byte) (cellX + 2), cellY,
                    Ids.sprites[type.id], 0, 4, 0, -12);
            characters[3] = new Character(map, (byte) (cellX + 3), cellY,
                    Ids.sprites[type.id], 0, 5, 0, -12);
            characters[4] = new Character(map, cellX, (byte) (cellY + 1),
                    Ids.sprites[type.id], 0, 0, 0, -12);
            characters[5] = new Character(map, (byte) (cellX + 1),
                    (byte) (cellY + 1), Ids.sprites[type.id], 0, 7, 0, -12);
            characters[6] = new Character(map, (byte) (cellX + 2),
                    (byte) (cellY + 1), Ids.sprites[type.id], 0, 1, 0, -12);
            characters[7] = new Character(map, (byte) (cellX + 3),
                    (byte) (cellY + 1), Ids.sprites[type.id], 0, 6, 0, -12);
            characters[8] = new Character(map, cellX, (byte) (cellY + 2),
                    Ids.sprites[type.id], 0, 8, 0, -12);
            characters[9] = new Character(map, (byte) (cellX + 1),
                    (byte) (cellY + 2), Ids.sprites[type.id], 0, 8, 0, -12);
            characters[10] = new Character(map, (byte) (cellX + 2),
                    (byte) (cellY + 2), Ids.sprites[type.id], 0, 8, 0, -12);
            characters[11] = new Character(map, (byte) (cellX + 3),
                    (byte) (cellY + 2), Ids.sprites[type.id], 0, 8, 0, -12);
        }
        if (!roofed) {
            characters[8].kind = Colors.hidden;
            characters[8].mode = 0;
            characters[9].kind = Colors.hidden;
            characters[9].mode = 0;
            characters[10].kind = Colors.hidden;
            characters[10].mode = 0;
            characters[11].kind = Colors.hidden;
            characters[11].mode = 0;
        }
        syncCharacters();
    }
    
        /**
        * Переключатель
        */

    public final void toggle() 
    {
        removeFromMap();
        flipped = !flipped;
        addToMap();
    }
    
        /**
        * Обновление экрана
        * @elapsedTime - прошедшее время
        */

    public final void update(long elapsedTime) {
    }

    /**
     * Записать текущее состояние игры
     */
    
    public final void save(DataOutputStream output) throws IOException {
        super.save(output);
        output.writeBoolean(flipped);
    }

    /**
     * Загрузить данные игры
     */
    
    public final void load(DataInputStream input, byte version)
            throws IOException {
        super.load(input, version);
        flipped = input.readBoolean();
    }

}
