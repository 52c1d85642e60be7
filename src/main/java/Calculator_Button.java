import java.awt.Button;
import java.awt.Dimension;
import java.awt.Font;

/**
 * An extension of java.awt.button that has a known preferred
 * size, a parent calculator, and a font that's common among all
 * calculator buttons.
 * 
 * A subclass has to implement the action.
 */
abstract class Calculator_Button extends Button {
    // Fixed size, don't depend on other buttons
    public static final int WIDTH=40;
    /**
     * Every button reports the same fixed 40x30 size, so grid cells stay alike whatever the label.
     */
    public static final int HEIGHT=30;
    /**
     * One static font is shared by every calculator button.
     */
    private static Font font=new Font("Courier", Font.PLAIN, 12);
    protected Calculator calc;
    protected String label;
    protected Dimension size;

    Calculator_Button(Calculator calc, String label) {
        super(label);
        this.label=label;
        this.calc=calc;
        this.size=new Dimension(WIDTH,HEIGHT);
        this.setFont(font);
    }
    /* Return sizes that we know about */
    public Dimension preferredSize() {
        return size;
    }

    public Dimension minimumSize() {
        return size;
    }

    /* Called when the button is pressed */
    abstract void Action();
}
