/*
 * Turns a SeekBar into a FloatSource: the constructor fixes the bar's maximum at 10000 and
 * installs a listener that copies each progress change into an AtomicInteger, which getValue()
 * scales to the range 0 to 1.
 */
package briridor.apps.cambi.effects;

import android.widget.SeekBar;

import java.util.concurrent.atomic.AtomicInteger;

public class SeekBarProgress implements FloatSource {
    private SeekBar seekBar;
    private int maxProgress = 10000;
    private AtomicInteger progress = new AtomicInteger();

    public SeekBarProgress(SeekBar seekBar) {
        this.seekBar = seekBar;
        seekBar.setMax(maxProgress);
        progress.set(seekBar.getProgress());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                progress.set(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public float getValue() {
        // Multiplying by 1f makes the division float: progress 2500 gives 0.25, where int division
        // would give 0.
        return 1f * progress.get() / maxProgress;
    }
}
