/*
 * Draws strings from bitmap fonts, one sprite frame per character, where a character's position in
 * a lookup line is its frame number. paint first computes the anchored start point with setXY,
 * then SelectText picks the image, sprite and line for the font number, and each character is
 * placed one cell further right. Only the font3 sheet, cut into 16 by 4 cells, is loaded here, and
 * its cell size drives anchoring for every font.
 */
package Game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class TextWriter {
public static final int  TOP=1;
 public static final int BOTTOM=2;
 public static final int LEFT=3;
 public static final int RIGHT=4;
 public static final int HCENTER=5;
 public static final int VCENTER=6;
 public static final int CELLH=8;
 public static final int CELLW=18;
 public Sprite sprite;
 public Sprite sprite1;
 public Sprite sprite2;
 public Sprite sprite4;
 public Sprite sprite3;



 public static Image  Text_Image;
 public static Image  Text_Image1;
 public static Image  Text_Image2;
 public static Image   orgimage1;
 public static Image  Text_Image3;
 public static Image  Text_Image4;


 private String CharLine2 = "0123456789";
 private String CharLine1 = "0123456789>>>>>ABCDEFGHIJKLMNOPQRSTUVWXYZ>>>>!`^.%&/()=?_-:a[]>@$<{}><>>#>>";
 private String CharLine4 = ">!ih$%&'()*+,-./0123456789:;<?>>@ABCDEFGHIJKLMNOPQRSTUVWXYZ[s]^>";
 private String CharLine = "";
 private String CharLine3 = "abcdefghijklmnopqrstuvwxyz_,;>0123456789 >>>>ABCDEFGHIJKLMNOPQRSTUVWXYZ>>>>!>^+>&/{}=?_-*>[]>@$>()><>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>";
int X,Y,indexOfChar,textNo;
public int ImgW,ImgH;


public TextWriter(int x,int y){
        try {
            // The sheet is scaled to 16 columns and 4 rows of cells whose size comes from
            // getPercentage of the screen width for x and for y.
            Text_Image3 = CommanFunctions.LodeNscale("/res/font3.png",
                    CommanFunctions.getPercentage(GameController.ScreenW, x, 1) * 16,
                    CommanFunctions.getPercentage(GameController.ScreenW, y, 1) * 4);
        } catch (Exception e) {
        }

        sprite3 = new Sprite(Text_Image3, Text_Image3.getWidth() / 16, Text_Image3.getHeight()/4);

        ImgW = sprite3.getWidth();
        ImgH = sprite3.getHeight();
    }

    /**
     * Font 0 uses the digits line, 1 uses CharLine1, 2 the font3 sheet with CharLine4, and 3 uses
     * CharLine3. Any other number keeps the previous selection.
     */
    public void SelectText() {
        if (textNo == 0) {
            Text_Image = Text_Image2;
            sprite = sprite2;
            CharLine=CharLine2;
        } else if (textNo == 1) {
            Text_Image = Text_Image1;
            sprite = sprite1;
                 CharLine=CharLine1;
        } else if (textNo == 2) {
            Text_Image = Text_Image3;
            sprite = sprite3;

            CharLine=CharLine4;
        } else if (textNo == 3) {
            Text_Image = Text_Image4;
            sprite = sprite4;
            CharLine=CharLine3;
        }
    }

    public void paint(Graphics g,  int textNo, String
            text, int Xco, int Yco, int XANCOR, int YANCOR) {


        setXY(text.length(), Xco, Yco, XANCOR, YANCOR);


        this.textNo=textNo;
        SelectText();

        // Each frame comes from indexOf on the font's line, so text must hold only characters in
        // that line, and where a character repeats the first match wins. The step is the image
        // width over its column count: a 320-pixel font3 image gives 20 pixels, putting "AB" at X
        // and X+20.
        for (int i = 0; i < text.length(); i++) {


            if (textNo == 1) {
                indexOfChar = CharLine.indexOf(text.charAt(i));
                sprite.setRefPixelPosition(X + (i * Text_Image.getWidth()) / 15, Y);
                sprite.setFrame(indexOfChar);
                sprite.paint(g);
            } else if (textNo == 0) {
                indexOfChar = CharLine2.indexOf(text.charAt(i));
                sprite2.setRefPixelPosition(X + (i * Text_Image2.getWidth()) / 10, Y);
                sprite2.setFrame(indexOfChar);
                sprite2.paint(g);
            } else if (textNo == 2) {
                indexOfChar = CharLine4.indexOf(text.charAt(i));
                sprite3.setRefPixelPosition(X + (i * Text_Image3.getWidth()) / 16, Y);
                sprite3.setFrame(indexOfChar);
                sprite3.paint(g);
            } else if (textNo == 3) {
                indexOfChar = CharLine3.indexOf(text.charAt(i));
                sprite.setRefPixelPosition(X + (i * Text_Image4.getWidth()) / 16, Y);
                sprite.setFrame(indexOfChar);
                sprite.paint(g);
            }

        }

	}

	/**
	 * Scans every position but the last and returns the first match, or length minus one when none
	 * is found.
	 */
	int searchchar(char ch){
		int i;
		for( i=0;i<CharLine.length()-1;i++)
			if(CharLine.charAt(i)==ch){
				return i;
			}
		return i;
	}

	/**
	 * Any other anchor value leaves X or Y as the previous call set them. With ImgW 20, three
	 * characters and Xco 200, RIGHT gives 140 and HCENTER gives 170. BOTTOM and VCENTER add CELLH
	 * 8 and 4 to Yco.
	 */
	void setXY(int len,int Xco,int Yco,int XANCOR,int YANCOR){
		if(YANCOR==TextWriter.TOP){
		Y=Yco;
		}else if(YANCOR==TextWriter.BOTTOM){
		Y=Yco+TextWriter.CELLH;
		}else if(YANCOR==TextWriter.VCENTER){
			Y=Yco+TextWriter.CELLH/2;
		}

		if(XANCOR==TextWriter.LEFT){
		X=Xco;
		}else if(XANCOR==TextWriter.RIGHT){
			X=(Xco-(len*ImgW));
		}else if(XANCOR==TextWriter.HCENTER){
		X=(Xco-(len*ImgW)/2);

		}
	}
}
