package Game;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.control.VolumeControl;

public class SoundHandler {
    public javax.microedition.media.Player animalSound;
    VolumeControl vc;
    InputStream startingTune;
    byte[] startingBytes;
    int crossedbullet = 0;
    public int isSound = 1;
    //0->off,1->on
    public SoundHandler(GameMidlet md) {
    }

    public void playSound(int loop) {
        vc = (VolumeControl) animalSound.getControl("VolumeControl");
        vc.setLevel(100);
        if (isSound == 1) {
            try {
                animalSound.stop();
                animalSound.setLoopCount(loop);
                animalSound.start();
            } catch (Exception ex) {

            }
        }
    }

    public void stopSound() {
        try {
            animalSound.stop();
        } catch (Exception ex) {

        }
    }

    public void loadSound(String str, int type) {
        try {
            String ctype = "";
            if (type == 1) {
                ctype = "audio/x-wav";
            } else if (type == 2) {
                ctype = "audio/midi";
            }
            animalSound = Manager.createPlayer(getClass().getResourceAsStream(str), ctype);
            animalSound.setLoopCount(1);
            animalSound.realize();
            animalSound.prefetch();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
