/*
 * Turns key presses and screen touches into changes on the shared GameController: steering hold
 * state, the running or paused flag, restarts and the return to the menu. Left and right keys, or
 * number keys 4 and 6, set onhold to 1 or 2; the release handlers set it back to 0 and stop the
 * player. Soft keys, OK and touches on the pause, play, home and replay sprites act by gm.Screen
 * (game or game over) and gm.isUpdat (Updat or NotUpdat). Background sound is started or stopped
 * only when MenuCanvas.isSonud is 0.
 */
package Game;

import Menu.MenuCanvas;

import javax.microedition.lcdui.game.Sprite;

class EventListener {

    GameController gm;
    final int UP_KEY = -1;
    final int DOWN_KEY = -2;
    final int RIGHT_KEY = -4;
    final int LEFT_KEY = -3;
    final int OK_KEY = -5;
    final int RIGHT_SOFT_KEY = -7;
    final int LEFT_SOFT_KEY = -6;
    /**
     * 48 to 57 are the character codes of the digits 0 to 9, and 35 is '#'.
     */
    final int ZERO_KEY = 48;
    final int ONE_KEY = 49;
    final int TWO_KEY = 50;
    final int THREE_KEY = 51;
    final int FOUR_KEY = 52;
    final int FIVE_KEY = 53;
    final int SIX_KEY = 54;
    final int SEVEN_KEY = 55;
    final int EIGHT_KEY = 56;
    final int NINE_KEY = 57;
    final int ASTERIC_KEY = 117;
    final int HASH_KEY = 35;
    final int CLEAR_KEY = -8;

    EventListener(GameController gameController) {
        this.gm = gameController;
    }

    public void keyPressed(int keyCode) {
        switch (keyCode) {
            // Vertical keys are matched but change nothing.
            case UP_KEY:
            case ONE_KEY:
                break;

            case LEFT_KEY:
            case FOUR_KEY:
                gm.onhold = 1;
                break;
            case DOWN_KEY:
            case TWO_KEY:
                break;
            case RIGHT_KEY:
            case SIX_KEY:
                gm.onhold = 2;
                break;
            case RIGHT_SOFT_KEY:

                // In the game, the right soft key pauses a running game; pressed again while
                // paused, it resets and shows the menu. Sound stops in both cases.
                if (gm.Screen == gm.GameScreen) {
                    if (gm.isUpdat == gm.NotUpdat) {
                        gm.Restat();
                        gm.isUpdat = gm.NotUpdat;
                        gm.carMidlet.DisplayMenu();
                    } else if (gm.isUpdat == gm.Updat) {
                        gm.isUpdat = gm.NotUpdat;
                    }
                    if (MenuCanvas.isSonud == 0) {
                        gm.bgSound.stopSound();
                    }

                } else if (gm.Screen == gm.GameOverScreen) {
                    gm.Restat();
                    gm.isUpdat = gm.NotUpdat;
                    gm.carMidlet.DisplayMenu();
                    gm.carMidlet.LaodAdd(1);
                    gm.carMidlet.FulladdShow(1);
                }
                break;

            case OK_KEY:
                if (gm.Screen == gm.GameScreen) {
                    gm.isUpdat = gm.Updat;
                    if (MenuCanvas.isSonud == 0) {
                        gm.bgSound.playSound(-1);
                    }
                } else if (gm.Screen == gm.GameOverScreen) {
                    // Restarts without setting isUpdat, so whether play resumes depends on what
                    // Restat leaves in it.
                    gm.Restat();
                    if (MenuCanvas.isSonud == 0) {
                        gm.bgSound.playSound(-1);
                    }
                    gm.carMidlet.LaodAdd(1);
                    gm.carMidlet.FulladdShow(2);
                }
                break;

        }


    }

    protected void pointerPressed(int x, int y) {

        if (gm.Screen == gm.GameScreen) {
            if (gm.isUpdat == gm.Updat) {
                // By operator precedence this reads as pauseB hit OR (top-right corner). With
                // ScreenW 240 and a HomeB height of 40, any touch with x over 200 and y under 40
                // pauses.
                if (isTuchOnSprite(gm.pauseB, x, y)
                        || (x > GameController.ScreenW - gm.HomeB.getHeight())
                        && y < gm.HomeB.getHeight()) {
                    gm.isUpdat = gm.NotUpdat;
                    if (MenuCanvas.isSonud == 0) {
                        gm.bgSound.stopSound();
                    }
                } else {
                    // Touches steer by screen half; a touch at exactly ScreenW / 2 (120 on a
                    // 240-wide screen) steers neither way.
                    if (x < GameController.ScreenW / 2) {
                        gm.keyPressed(LEFT_KEY);
                    } else if (x > GameController.ScreenW / 2) {
                        gm.keyPressed(RIGHT_KEY);
                    }

                }
            } else if (gm.isUpdat == gm.NotUpdat) {
                if (isTuchOnSprite(gm.playB, x, y)) {
                    gm.isUpdat = gm.Updat;
                    if (MenuCanvas.isSonud == 0) {
                        gm.bgSound.playSound(-1);
                    }
                } else if (isTuchOnSprite(gm.HomeB, x, y)) {
                    gm.Restat();
                    gm.isUpdat = gm.NotUpdat;
                    gm.carMidlet.DisplayMenu();

                }

            }
        } else if (gm.Screen == gm.GameOverScreen) {
            if (isTuchOnSprite(gm.replayB, x, y)) {
                gm.Restat();
                if (MenuCanvas.isSonud == 0) {
                    gm.bgSound.playSound(-1);
                }
                gm.carMidlet.LaodAdd(1);
                gm.carMidlet.FulladdShow(2);
            } else if (isTuchOnSprite(gm.HomeB, x, y)) {

                gm.Restat();
                gm.isUpdat = gm.NotUpdat;
                gm.carMidlet.DisplayMenu();
                gm.carMidlet.LaodAdd(1);
                gm.carMidlet.FulladdShow(1);
            }
        }

    }

    /**
     * Both bounds are strict, so edge pixels miss: a sprite at x 10 with width 20 is hit only for
     * x 11 to 29.
     */
    boolean isTuchOnSprite(Sprite s, int x, int y) {
        if ((x > s.getX() && x < (s.getX() + s.getWidth()))
                && (y > s.getY() && y < (s.getY() + s.getHeight()))) {
            return true;
        }
        return false;
    }

    /**
     * Any pointer release on the game screen stops the player, wherever the touch began.
     */
    protected void pointerReleased(int x, int y) {
        if (gm.Screen == gm.GameScreen) {
            gm.player.moveStop();
            gm.onhold = 0;
        }
    }

    /**
     * Called by the system to indicate that a key was released
     * 
     */
    protected void keyReleased(int keyCode) {
        // Every key release clears onhold, not only the steering keys.
        if (gm.Screen == gm.GameScreen) {
            gm.player.moveStop();
            gm.onhold = 0;
        }
    }
}
