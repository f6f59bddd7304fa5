/*
 * Sets up the resources every effect shares and runs each effect's init with them. initAll calls
 * the subclass's getEffects once, so effects added later stay uninitialised. All effects receive
 * the same texture instances, including the two scratch frames.
 */
package briridor.apps.cambi.effects;

import android.graphics.Bitmap;
import android.util.Log;
import briridor.apps.cambi.config.AppConfig;
import briridor.apps.cambi.gpu.Texture;
import briridor.apps.cambi.gpu.TextureTarget;
import briridor.apps.cambi.shader.ProgramSet;
import ru.sw.common.AssetLoader;

// Collects all app effects and inits them
public abstract class EffectProvider {

    protected AssetLoader assets;

    public EffectProvider(AssetLoader loader) {
        this.assets = loader;
    }

    public void initAll(ProgramSet programs) {
        Effect[] effects = getEffects();
        long startTime = System.currentTimeMillis();
        Texture blankTexture = new Texture(TextureTarget.TEXTURE_2D);
        // A 2x2 opaque white bitmap, which effects bind in place of a blurred frame when blur is
        // off.
        Bitmap blankBitmap = Bitmap.createBitmap(new int[]{0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff}, 2, 2, Bitmap.Config.ARGB_8888);
        blankTexture.upload(blankBitmap);

        Texture frameA = new Texture(TextureTarget.TEXTURE_2D);
        // Both scratch frames are square at the maximum image size, the same size the base class
        // uses as its viewport for blur passes.
        frameA.allocate(AppConfig.instance.getMaxImageSize(), AppConfig.instance.getMaxImageSize());

        Texture frameB = new Texture(TextureTarget.TEXTURE_2D);
        frameB.allocate(AppConfig.instance.getMaxImageSize(), AppConfig.instance.getMaxImageSize());

        Texture accentsTexture = new Texture(TextureTarget.TEXTURE_2D);
        Bitmap accentsBitmap = assets.loadAssetBitmap("accents.png");
        accentsTexture.upload(accentsBitmap);
        // The bitmap is recycled right after upload, since nothing here uses it again.
        accentsBitmap.recycle();

        Texture lutTexture = new Texture(TextureTarget.TEXTURE_2D);
        Bitmap lutBitmap = assets.loadAssetBitmap("luts.png");
        lutTexture.upload(lutBitmap);
        lutBitmap.recycle();
        for (Effect e : effects) {
            e.init(programs, frameA, frameB, accentsTexture, lutTexture, blankTexture);
        }
        long endTime = System.currentTimeMillis();
        Log.e("EffectProvider", "initAllEffects in: " + (endTime - startTime));
    }

    public abstract Effect[] getEffects();

    public abstract Effect getCurrent();
}
