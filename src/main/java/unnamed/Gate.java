/*
 * A gate actor that covers twelve map cells, laid out four wide and three tall, or three wide and
 * four tall once flipped. buildSprites fills one Character per cell for the current orientation
 * and tags the four cells along the far edge with the gate kind unless the actor is broken. toggle
 * takes the actor off the board, flips the orientation and places it back. save and load put the
 * flipped flag after the Actor data, so the two must keep the same order.
 */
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
        // The 4 and 3 passed to Actor match the width and height that buildSprites sets for the
        // unflipped layout, which is how a new gate starts.
        super(EffectFactory.TYPE_GATE, map, cellX, cellY, (byte) 4, (byte) 3);
        marked = true;
    }

    protected final void buildSprites() 
    {
        // The array is created only while it is empty, so any existing array must already hold at
        // least twelve slots, because indices up to 11 are written below.
        if (parts.length == 0) {
            parts = new Character[12];
        }
        // The flipped layout is the transpose of the unflipped one: part k keeps its frame, but
        // its row and column offsets swap, and 2 replaces 0 as the fifth argument. clampBounds
        // runs after the new size is set, so the parts are placed from x and y as that call leaves
        // them.
        if (flipped) {
            width = 3;
            height = 4;
            clampBounds();
            parts[0] = new Character(id, x, y, Strings.blockSpriteFiles[map.level], 2, 3, 0, -12);
            parts[1] = new Character(id, x, (byte) (y + 1),
                    Strings.blockSpriteFiles[map.level], 2, 4, 0, -12);
            parts[2] = new Character(id, x, (byte) (y + 2),
                    Strings.blockSpriteFiles[map.level], 2, 4, 0, -12);
            parts[3] = new Character(id, x, (byte) (y + 3),
                    Strings.blockSpriteFiles[map.level], 2, 5, 0, -12);
            parts[4] = new Character(id, (byte) (x + 1), y,
                    Strings.blockSpriteFiles[map.level], 2, 0, 0, -12);
            parts[5] = new Character(id, (byte) (x + 1),
                    (byte) (y + 1), Strings.blockSpriteFiles[map.level], 2, 7, 0, -12);
            parts[6] = new Character(id, (byte) (x + 1),
                    (byte) (y + 2), Strings.blockSpriteFiles[map.level], 2, 1, 0, -12);
            parts[7] = new Character(id, (byte) (x + 1),
                    (byte) (y + 3), Strings.blockSpriteFiles[map.level], 2, 6, 0, -12);
            parts[8] = new Character(id, (byte) (x + 2), y,
                    Strings.blockSpriteFiles[map.level], 2, 8, 0, -12);
            parts[9] = new Character(id, (byte) (x + 2),
                    (byte) (y + 1), Strings.blockSpriteFiles[map.level], 2, 8, 0, -12);
            parts[10] = new Character(id, (byte) (x + 2),
                    (byte) (y + 2), Strings.blockSpriteFiles[map.level], 2, 8, 0, -12);
            parts[11] = new Character(id, (byte) (x + 2),
                    (byte) (y + 3), Strings.blockSpriteFiles[map.level], 2, 8, 0, -12);
        } else {
            // Unflipped, row y gets frames 3, 4, 4, 5 for parts 0 to 3, row y+1 gets frames 0, 7,
            // 1, 6 for parts 4 to 7, and row y+2 gets frame 8 for parts 8 to 11.
            width = 4;
            height = 3;
            clampBounds();
            parts[0] = new Character(id, x, y, Strings.blockSpriteFiles[map.level], 0, 3, 0, -12);
            parts[1] = new Character(id, (byte) (x + 1), y,
                    Strings.blockSpriteFiles[map.level], 0, 4, 0, -12);
            parts[2] = new Character(id, (byte) (x + 2), y,
                    Strings.blockSpriteFiles[map.level], 0, 4, 0, -12);
            parts[3] = new Character(id, (byte) (x + 3), y,
                    Strings.blockSpriteFiles[map.level], 0, 5, 0, -12);
            parts[4] = new Character(id, x, (byte) (y + 1),
                    Strings.blockSpriteFiles[map.level], 0, 0, 0, -12);
            parts[5] = new Character(id, (byte) (x + 1),
                    (byte) (y + 1), Strings.blockSpriteFiles[map.level], 0, 7, 0, -12);
            parts[6] = new Character(id, (byte) (x + 2),
                    (byte) (y + 1), Strings.blockSpriteFiles[map.level], 0, 1, 0, -12);
            parts[7] = new Character(id, (byte) (x + 3),
                    (byte) (y + 1), Strings.blockSpriteFiles[map.level], 0, 6, 0, -12);
            parts[8] = new Character(id, x, (byte) (y + 2),
                    Strings.blockSpriteFiles[map.level], 0, 8, 0, -12);
            parts[9] = new Character(id, (byte) (x + 1),
                    (byte) (y + 2), Strings.blockSpriteFiles[map.level], 0, 8, 0, -12);
            parts[10] = new Character(id, (byte) (x + 2),
                    (byte) (y + 2), Strings.blockSpriteFiles[map.level], 0, 8, 0, -12);
            parts[11] = new Character(id, (byte) (x + 3),
                    (byte) (y + 2), Strings.blockSpriteFiles[map.level], 0, 8, 0, -12);
        }
        // Only an intact gate marks parts 8 to 11, which form the last row or column, as KIND_GATE
        // with mode 0. A broken gate leaves them unmarked.
        if (!broken) {
            parts[8].kind = Colors.KIND_GATE;
            parts[8].mode = 0;
            parts[9].kind = Colors.KIND_GATE;
            parts[9].mode = 0;
            parts[10].kind = Colors.KIND_GATE;
            parts[10].mode = 0;
            parts[11].kind = Colors.KIND_GATE;
            parts[11].mode = 0;
        }
        // Runs only after every part and kind is set, so the cell flags reflect the finished
        // layout.
        updateCellFlags();
    }
    
        /**
        * Переключатель
        */

    public final void toggle() 
    {
        // The actor leaves the board before the flag changes and returns after it, so it is
        // removed under the orientation it was placed with and put back under the new one.
        removeFromBoard();
        flipped = !flipped;
        placeOnBoard();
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
        // The flag follows the Actor data, which is the order load reads it back in.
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
