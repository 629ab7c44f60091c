/*
 * A single isometric tile map that keeps an off-screen image a little larger than the screen and
 * scrolls by moving a window over that image. load reads the layers and centres the camera. The
 * cursor methods reach scrollBy through syncOffset. scrollBy clamps the camera, calls render to
 * redraw the buffer only when the top-left tile changes, and then calls updateOffset to place the
 * window. paint passes the buffer, the offset and the screen size to GameCanvas.drawImageRegion.
 * The buffer and its Graphics are static fields set by the private constructor.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import phone.Midlet;

        /**
        * Изометрическая карта
        */

public final class IsoMap 
{
        /**
        * Буфер для наложения тайла
        */

    private static Image image = null;
    
        /**
        * Графический контекст изображения
        */

    private static Graphics graphics = null;
    
        /**
        * Видимая область
        */

    private Rect viewport = null;
    
        /**
        * Ширина изображения
        */

    private int bufferWidth = 0;
    
        /**
        * Высота изображения
        */

    private int bufferHeight = 0;
    
        /**
        * Смещение буфера
        */

    private Vector2 offset = new Vector2();

        /**
        * Набор тайлов
        */

    private Sprite tileset = null;
    
        /**
        * Матрица тайлов
        */

    private byte[][][] tiles = null;
    
        /**
        * Ширина карты
        */

    private int mapWidth = 0;
    
        /**
        * Высота карты
        */

    private int mapHeight = 0;
    
        /**
        * Смещение камеры
        */

    private Vector2 scroll = new Vector2();
    
        /**
        * Позиция курсора
        */

    private Vector2 cursor = new Vector2();
    
        /**
        * Синглтон
        */

    private static IsoMap instance = null;
    
        /**
        * Получить синглтон
        */

    public static IsoMap getInstance() 
    {
        if (IsoMap.instance == null) 
        {
            IsoMap.instance = new IsoMap();
        }
        return IsoMap.instance;
    }
    
        /**
        * Конструктор
        */

    private IsoMap() {
        viewport = new Rect();
        // The sizes are counted in tiles. For a 240 by 320 screen, the width is 240/48 + 3 = 8
        // tiles and the height is (320 + 24)/12 + 4 = 32 rows.
        viewport.width = Settings.screenRect.width / (24 << 1) + 3;
        viewport.height = (Settings.screenRect.height + (12 << 1)) / 12 + 4;
        // Tiles sit 48 pixels apart, alternate rows shift by 24, and each row adds 12 pixels. For
        // 8 by 32 this gives 15*24 = 360 by 33*12 = 396 pixels, which leaves room around a 240 by
        // 320 window.
        bufferWidth = (2 * viewport.width - 1) * 24;
        bufferHeight = (viewport.height + 1) * 12;
        IsoMap.image = Image.createImage(bufferWidth, bufferHeight);
        IsoMap.graphics = IsoMap.image.getGraphics();
        IsoMap.graphics.setClip(0, 0, bufferWidth, bufferHeight);
        Cache.trackImage(IsoMap.image);
    }

        /**
        * Загрузить уровень из файла
        * @path - путь к файлу со слоями
        * @tileSetPath - путь к файлу с тайлом
        */

    public final void load(String path, String tileSetPath) 
    {
        tileset = new Sprite(tileSetPath);
        DataInputStream input = null;
        try 
        {
            // The resource holds big-endian ints: the layer count, the width, the height, then
            // every tile of layer 0 row by row, followed by each later layer.
            int layerCount = (input = new DataInputStream(Midlet.openResource(path))).readInt();
            mapWidth = input.readInt();
            mapHeight = input.readInt();
            // Sets the cursor to be at the centre of the map
            cursor.x = mapWidth >> 1;
            cursor.y = mapHeight >> 1;
            // Centres the scroll on the cursor
            scroll.x = (mapHeight + cursor.x - cursor.y) * 24
                    - (Settings.screenRect.width >> 1);
            // The cursor projects to (mapHeight + x - y)*24 across and (x + y + 1)*12 down, and
            // the camera puts that point at the screen centre. On a 40 by 40 map the cursor (20,
            // 20) projects to (960, 492), so a 240 by 320 screen gives scroll (840, 332). No
            // clamping is applied here.
            scroll.y = (cursor.x + cursor.y + 1) * 12
                    - (Settings.screenRect.height >> 1);
            tiles = new byte[layerCount][mapHeight][mapWidth];
            for (int layer = 0; layer < layerCount; ++layer) 
            {
                for (int y = 0; y < mapHeight; ++y) 
                {
                    for (int x = 0; x < mapWidth; ++x) 
                    {
                        // Only the low eight bits of each int are kept, and render skips any cell
                        // holding -1.
                        tiles[layer][y][x] = (byte) input.readInt();
                    }
                }
            }
            render();
            updateOffset();
        } 
        catch (IOException e) 
        {
            throw new RuntimeException("IsoMap.load(): " + path + " "
                    + e.getMessage());
        } 
        finally 
        {
            try 
            {
                if (input != null) 
                {
                    input.close();
                    System.gc();
                }
            } 
            catch (Exception ex) 
            {
            }
        }
    }
    
        /**
        * Заполнить прямоугольник в карте
        * @fillRect - прямоугольник, который будет заполнен
        * @type - тип тайла
        */

    public final void fillArea(Rect fillRect, int type) 
    {
        // Every cell of fillRect must lie inside the map, because indices are not checked. Only
        // layer 0 changes: types 0, 1 and 2 write tiles 14, 15 and 16, and any other type leaves
        // the cells unchanged but still triggers a redraw.
        for (int y = fillRect.y; y < fillRect.y + fillRect.height; ++y) 
        {
            for (int x = fillRect.x; x < fillRect.x + fillRect.width; ++x) 
            {
                if (type == 0) {
                    tiles[0][y][x] = 14;
                } else if (type == 1) {
                    tiles[0][y][x] = 15;
                } else if (type == 2) {
                    tiles[0][y][x] = 16;
                }
            }
        }
        render();
    }

        /**
        * Сместить курсор влево на один блок
        */

    public final void scrollLeft() 
    {
        // A move is dropped when it would take the cursor below 8 or above mapWidth - 8 or
        // mapHeight - 8. The same limits apply in all four scroll methods.
        if (cursor.x > 8) 
        {
            --cursor.x;
            syncOffset();
        }
    }

        /**
        * Сместить курсор вверх на один блок
        */

    public final void scrollUp() 
    {
        if (cursor.y > 8) 
        {
            --cursor.y;
            syncOffset();
        }
    }

        /**
        * Сместить курсор вправо на один блок
        */

    public final void scrollRight() 
    {
        if (cursor.x < mapWidth - 8) 
        {
            ++cursor.x;
            syncOffset();
        }
    }

        /**
        * Сместить курсор вниз на один блок
        */

    public final void scrollDown() 
    {
        if (cursor.y < mapHeight - 8) 
        {
            ++cursor.y;
            syncOffset();
        }
    }

        /**
        * Синхронизировать смещение
        */

    private void syncOffset() 
    {
        Vector2 curOffset = new Vector2();
        // The cursor is projected as in load, and the camera scrolls by the gap between that point
        // and scroll plus the screen centre. The cursor is therefore centred unless scrollBy
        // clamps the camera at a map edge.
        curOffset.x = (mapHeight + cursor.x - cursor.y) * 24;
        curOffset.y = (cursor.x + cursor.y + 1) * 12;
        int xChange = curOffset.x - Settings.screenCenter.x - scroll.x;
        int yChange = curOffset.y - Settings.screenCenter.y - scroll.y;
        if (xChange != 0 || yChange != 0) 
        {
            scrollBy(xChange, yChange);
        }
    }

        /**
        * Выполнить отрисовку видимых тайлов в буфер
        */

    private void render() 
    {
        graphics.setColor(0x52314);
        graphics.fillRect(0, 0, bufferWidth, bufferHeight);
        graphics.setColor(0xFF00);
        // This inverts the projection: x = (Y + X/2)/24 and y = (Y - X/2)/24. For scroll (840,
        // 332) on a 40-high map, X = -120, giving 272/24 = 11 and 392/24 = 16, and the decrement
        // below makes viewport (10, 16). updateOffset and scrollBy repeat the same steps.
        int tempX = scroll.x - (mapHeight * 24);
        int tempY = scroll.y;
        viewport.x = tempY + (tempX * 24) / (24 << 1);
        viewport.y = tempY - (tempX * 24) / (24 << 1);
        viewport.x = (viewport.x < 0 ? viewport.x - 24 : viewport.x) / 24;
        viewport.y = (viewport.y < 0 ? viewport.y - 24 : viewport.y) / 24;
        viewport.x--;

        for (int z = 0; z < tiles.length; ++z) 
        {
            int bufferX = 0;
            int bufferY = 0;
            int x = viewport.x;
            int y = viewport.y;
            for (int i = 0; i < viewport.height; ++i) 
            {
                int curX = x;
                int curY = y;
                for (int j = 0; j < viewport.width; ++j) 
                {
                    if (curY >= 0 && curY < mapHeight && curX >= 0
                            && curX < mapWidth) 
                    {
                        if (tiles[z][curY][curX] != -1) 
                        {
                            tileset.frame = tiles[z][curY][curX];
                            tileset.position.x = (bufferX + 24);
                            tileset.position.y = bufferY;
                            tileset.paint(graphics);
                        }
                    }
                    ++curX;
                    --curY;
                    bufferX += 24 << 1;
                }
                // Rows zig-zag down the diamond. Moving to y+1 steps 24 pixels left, and moving to
                // x+1 steps 24 pixels right, so even rows draw at buffer x 24 and odd rows at 0,
                // each 12 pixels lower than the last. Layers are painted in index order, so later
                // layers cover earlier ones.
                if ((i & 1) > 0) {
                    ++x;
                    bufferX += 24;
                } else {
                    ++y;
                    bufferX -= 24;
                }
                bufferX -= viewport.width * (24 << 1);
                bufferY += 12;
            }
        }

    }

        /**
        * Выполнить расчет смещения
        */

    private void updateOffset() 
    {
        // Takes the top-left tile that render used back to pixels. With scroll (840, 332) and tile
        // (10, 16) on a 40-high map, screenX = -144 + 960 - 24 = 792 and screenY = 312 + 24 = 336.
        // The offset is then (48, 20), so a 240 by 320 window ends at (288, 340), inside the 360
        // by 396 buffer.
        int tempX = scroll.x - (mapHeight * 24);
        int tempY = scroll.y;
        int x = tempY + (tempX * 24) / (24 << 1);
        int y = tempY - (tempX * 24) / (24 << 1);
        x = ((x < 0 ? x - 24 : x) / 24) - 1;
        y = (y < 0 ? y - 24 : y) / 24;
        int screenX = (x - y) * 24 + (mapHeight * 24);
        int screenY = (x + y) * 12;
        screenX -= 24;
        screenY += 24;
        int borderX = -(screenX - scroll.x);
        int borderY = -(screenY - scroll.y - 24);
        offset.x = borderX;
        offset.y = borderY;
    }
    
        /**
        * Сместить камеру на dx и dy
        * @dx - смещение по оси x
        * @dy - смещение по оси y
        */

    public final void scrollBy(int dx, int dy) 
    {
        scroll.x += dx;
        // The limits are 0 to (mapHeight + mapWidth)*24 minus the screen width across, and the
        // same sum times 12 minus the screen height down. On a map smaller than the screen the
        // upper limit is negative, and because it is checked last, it wins.
        if (scroll.x < 0) 
        {
            scroll.x = 0;
        }
        if (scroll.x > (mapHeight + mapWidth) * 24 - Settings.screenRect.width) 
        {
            scroll.x = (mapHeight + mapWidth) * 24 - Settings.screenRect.width;
        }
        scroll.y += dy;
        if (scroll.y < 0) 
        {
            scroll.y = 0;
        }
        if (scroll.y > (mapHeight + mapWidth) * 12 - Settings.screenRect.height) 
        {
            scroll.y = (mapHeight + mapWidth) * 12 - Settings.screenRect.height;
        }
        int tempX = scroll.x - (mapHeight * 24);
        int tempY = scroll.y;
        int x = tempY + (tempX * 24) / (24 << 1);
        int y = tempY - (tempX * 24) / (24 << 1);
        x = ((x < 0 ? x - 24 : x) / 24) - 1;
        y = (y < 0 ? y - 24 : y) / 24;
        // The buffer is redrawn only when the clamped scroll lands on a different top-left tile.
        // Otherwise moving the window is enough.
        if (viewport.x != x || viewport.y != y) 
        {
            render();
        }
        updateOffset();
    }

        /**
        * Установить позицию курсора
        */

    public final void setCursor(int x, int y) 
    {
        cursor.x = x;
        cursor.y = y;
    }
    
        /**
        * Получить видимую область
        */

    public final Rect getViewport() {
        // This method, getScroll and getCursor each return the map's own object rather than a
        // copy, so changes a caller makes affect later rendering.
        return viewport;
    }
    
        /**
        * Получить смещение
        */

    public final Vector2 getScroll() {
        return scroll;
    }
    
        /**
        * Получить курсор
        */

    public final Vector2 getCursor() {
        return cursor;
    }
    
        /**
        * Отрисовать карту на графическом контексте
        * @graphics - графический контекст
        */

    public final void paint(Graphics graphics) {
        GameCanvas.drawImageRegion(graphics, IsoMap.image, offset.x, offset.y,
                Settings.screenRect.width,
                Settings.screenRect.height, 0, 0, 0, 0);
    }
}
