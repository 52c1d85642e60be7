import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The window the calculator runs in when started by its main method;
 * closing it ends the program.
 */
class Calculator_Frame extends Frame {
    Calculator_Frame() {
        super("Calculator");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
    }
}
