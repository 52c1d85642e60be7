import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Stack;

/**
 * Implementation of a desktop calculator applet with a display
 * and a grid of buttons.
 */
public class Calculator extends Applet {
    // Width of the display in characters
    public static final int COLUMNS=16;
    // The region we display to show the sum
    protected TextField display;
    // Numbers and operations to be computted
    protected Stack values;
    /**
     * values holds Double operands and operations holds pending Calculator_Operation buttons.
     */
    protected Stack operations;
    // State of the calculator, true is we are editing
    protected boolean editable;
    // Characters entered are placed here for editing
    protected StringBuffer head;

    /**
     * Provide an example of how it behaves.
     * Satisfy Java's main method requirement.
     */
    public static void main(String argv[]) {
        Calculator c = new Calculator();
        Calculator_Frame f = new Calculator_Frame();
        // The applet viewer is not running here, so init is called by hand before pack so the
        // buttons count toward the frame size.
        c.init();
        f.add("Center", c);
        f.pack();
        f.show();
    }

    /**
     * Initialize the calculator by laying out the buttons (out of order)
     */
    public void init() {
        // Create a text field to display the result onscreen
        display = new TextField("0",COLUMNS);
        display.setEditable(false);
        display.setFont(new Font("Courier", Font.BOLD, 12));
        // Do the ordering of the buttons elsewhere
        Panel buttons = new Panel();
        LayoutButtons(buttons);
        // Layout
        setLayout(new BorderLayout());
        add("North", display);
        add("Center", buttons);
        // Size it...
        Dimension d = preferredSize();
        resize(d.width, d.height);
        // clear writes to the display, so it must run after the display is created.
        clear();
        requestFocus();
    }

    /**
     * Attempt to handle events for the calculator by handing them off
     * to the button that made them.  Use an exception for errors.
     */
    public boolean handleEvent(Event e) {
        if (e.target instanceof Calculator_Button && e.id == Event.ACTION_EVENT) {
            try {
                ((Calculator_Button) e.target).Action();
            } catch (Exception ex) {
                // Any exception from a button, such as unparsable text, resets the state and shows
                // ERROR.
                error();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lay the buttons out on a panel to be compact and pretty
     */
    protected void LayoutButtons(Panel c) {
        // Figure out the layout for my buttons
        c.setLayout(new GridLayout(5, 4, 0, 0));
        // Each row added goes to the right, inefficient, but readable
        c.add(new Calculator_Clear(this));
        c.add(new Calculator_Delete(this));
        c.add(new Calculator_Invert(this));
        c.add(new Calculator_Negate(this));
        c.add(new Calculator_Number(this,7));
        c.add(new Calculator_Number(this,8));
        c.add(new Calculator_Number(this,9));
        c.add(new Calculator_Addition(this));
        c.add(new Calculator_Number(this,4));
        c.add(new Calculator_Number(this,5));
        c.add(new Calculator_Number(this,6));
        c.add(new Calculator_Subtraction(this));
        c.add(new Calculator_Number(this,1));
        c.add(new Calculator_Number(this,2));
        c.add(new Calculator_Number(this,3));
        c.add(new Calculator_Multiplication(this));
        c.add(new Calculator_Equals(this));
        c.add(new Calculator_Number(this,0));
        c.add(new Calculator_Decimal(this));
        c.add(new Calculator_Division(this));
    }

    /**
     * Clear the current chain, and reset to the not editable state
     */
    public void clear() {
        if (values == null) {
            values = new Stack();
        }
        if (operations == null) {
            operations = new Stack();
        }
        while (!values.empty()) {
            values.pop();
        }
        while (!operations.empty()) {
            operations.pop();
        }
        editable = false;
        head = new StringBuffer(COLUMNS);
        // head starts as "0", so the display reads 0 after a reset.
        head.append(0);
        display.setText(head.toString());
    }

     /**
     * Indicate that an error has occured.  Need to clear the state
     * so that future things will continue.
     */
    public void error() {
        clear();
        // This must follow clear, which would otherwise overwrite ERROR with "0".
        display.setText("ERROR");
    }

    /**
     * Pushes the given operation to be executed later
     */
    public void push_operation(Calculator_Operation op) {
        operations.push(op);
    }

    /**
     * Pops the next operation, or returns null if there is none
     */
    public Calculator_Operation pop_operation() {
        if (operations.empty()) {
            return null;
        } else {
            return (Calculator_Operation) operations.pop();
        }
    }

    /**
     * Pop the current value from the top of the stack
     */
    public double pop_value() {
        // Text being edited is parsed and returned without touching the stack; for example "12."
        // gives 12.0.
        if (editable) {
            editable = false;
            /* Evaluate and return the constant  */
            return Double.valueOf(head.toString()).doubleValue();
        } else if (values.empty()) {
            /* No values */
            error();
            // The NaN result reaches push_value, which then shows ERROR.
            return Double.NaN;
        } else {
            return ((Double) values.pop()).doubleValue();
        }
    }

    /**
     * Push the given value onto the value stack
     */
    public void push_value(double value) {
        if (editable) {
            // Text still being edited is kept below the new value.
            values.push(Double.valueOf(head.toString()));
        }
        editable = false;
        values.push(new Double(value));
        // The display shows the double's text, so 5 appears as "5.0".
        head = new StringBuffer(COLUMNS).append(value);
        display.setText(head.toString());
        // A NaN or infinite result, such as from 1/0, is pushed and then cleared away by error.
        if (Double.isNaN(value) | Double.isInfinite(value)) {
            error();
        }
    }

    /**
     * Use the given string  as the current value that is editable
     */
    public void push_value(StringBuffer value) {
        String str = value.toString();
        editable = true;
        // This drops a leading zero unless a point follows, so "07" becomes "7" while "0.5" stays.
        if ((value.length()>1) && (str.charAt(0) == '0') && (str.charAt(1) != '.')) {
            value = new StringBuffer(str.substring(1));
        }
        head = value;
        display.setText(head.toString());
    }

    /**
     * Get a stringbuffer holding the current calculator value
     */
    public StringBuffer get_editable() {
        if (editable) {
            return head;
        } else {
            // When not editing, edits start from a fresh "0", so typing after a result begins a
            // new number.
            return new StringBuffer(COLUMNS).append(0);
        }
    }

    /**
     * Stop editing, pushing the current editable onto the stack.
     */
    public void stop_editing() {
        if (editable) {
            /* Evaluate and push constant */
            values.push(Double.valueOf(head.toString()));
        }
        editable = false;
    }

    /**
     * Indicate if we are currently editing some value
     */
    public boolean is_editable() {
        return editable;
    }

}
