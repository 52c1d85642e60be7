import java.awt.event.MouseAdapter;

/**
 * KazPicture's mouse listener, which it makes but registers nowhere.
 */
class SymMouse extends MouseAdapter {
	KazPicture picture;

	SymMouse(KazPicture picture) {
		this.picture = picture;
	}
}
