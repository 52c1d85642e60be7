import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import symantec.itools.awt.ImageButton;

/**
 * KazPicture's zoom window: shows one image on a button that fills it;
 * closing it hides it until the next zoom.
 */
class SimpleDialog extends Dialog {
	ImageButton dialogImgBut = new ImageButton();
	KazPicture picture;

	SimpleDialog(Container parent, Frame frame, String title, KazPicture picture) {
		super(frame, title, false);
		this.picture = picture;
		setLayout(null);
		add(dialogImgBut);
		dialogImgBut.setBounds(0, 0, 1, 1);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setVisible(false);
			}
		});
	}
}
