/*
 * Wraps one MMAPI player: loadSound builds and prefetches it from a resource, playSound restarts
 * it with a loop count only while isSound is 1, and stopSound halts it.
 */
package Game;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.control.VolumeControl;

public class SoundHandler {
    public javax.microedition.media.Player sound;
    VolumeControl vc;
    InputStream startingTune;
    byte[] startingBytes;
    int crossedbullet = 0;
    public int isSound = 1;
    //0->off,1->on
    public SoundHandler(GameMidlet md) {
    }

    public void playSound(int loop) {
        vc = (VolumeControl) sound.getControl("VolumeControl");
        vc.setLevel(100);
        if (isSound == 1) {
            try {
                // The player is stopped first because setLoopCount is not allowed on a started
                // player.
                sound.stop();
                sound.setLoopCount(loop);
                sound.start();
            } catch (Exception ex) {

            }
        }
    }

    public void stopSound() {
        try {
            sound.stop();
        } catch (Exception ex) {

        }
    }

    public void loadSound(String str, int type) {
        try {
            String ctype = "";
            // Type 1 means WAV and 2 means MIDI, and any other value passes an empty content type.
            // If createPlayer throws, the previous player stays in sound.
            if (type == 1) {
                ctype = "audio/x-wav";
            } else if (type == 2) {
                ctype = "audio/midi";
            }
            sound = Manager.createPlayer(getClass().getResourceAsStream(str), ctype);
            sound.setLoopCount(1);
            sound.realize();
            sound.prefetch();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
