import javax.microedition.lcdui.Canvas;

// Key codes of the soft keys, which differ from one device to another
public class KeyEvent
{
	static int KEY_SOFT_LEFT;
	static int KEY_SOFT_RIGHT;
	static int KEY_SOFT_CENTER;

	// Looks the soft keys up by the names the device gives its keys
	static void init(Canvas canvas)
	{
		for (int code = -127; code < 128; code++)
		{
			String name;
			try
			{
				name = canvas.getKeyName(code).toUpperCase();
			}
			catch (Exception e)
			{
				continue;
			}
			if (name.indexOf("SOFT") >= 0)
			{
				if (name.indexOf('1') >= 0 || name.indexOf("LEFT") >= 0)
					KEY_SOFT_LEFT = code;
				else if (name.indexOf('2') >= 0 || name.indexOf("RIGHT") >= 0)
					KEY_SOFT_RIGHT = code;
			}
			else if (name.equals("SELECT"))
			{
				KEY_SOFT_CENTER = code;
			}
		}
	}
}
