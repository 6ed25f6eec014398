package unnamed;

import android.service.wallpaper.WallpaperService;

/**
 * Stand-in for the live wallpaper's renderer library. A renderer is not rebuilt: the service is a
 * plain WallpaperService, and its engine keeps the touch handler and render mode it is given
 * without drawing.
 */
public abstract class BaseWallpaperService extends WallpaperService {
    public class BaseEngine extends Engine {
        public TouchHandler handler;
        public int renderMode;

        public void setTouchHandler(TouchHandler touchHandler) {
            this.handler = touchHandler;
        }

        public void setRenderMode(int renderMode) {
            this.renderMode = renderMode;
        }
    }
}
