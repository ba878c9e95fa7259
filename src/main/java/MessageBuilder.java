/**
 * Looks up a pattern by key in the given bundle, fills its placeholders from args with
 * MessageFormat and returns the text.
 */
public class MessageBuilder {

	java.util.ResourceBundle m_msgBundle;
	public MessageBuilder(java.util.ResourceBundle msgBundle) {
		this.m_msgBundle = msgBundle;
	}

	public String getMessage(String key, Object args[]) {
		String pattern = m_msgBundle.getString(key);
		StringBuffer buf = new StringBuffer();
		java.text.MessageFormat mf = new java.text.MessageFormat(pattern);
		mf.format(args, buf, null);
		return buf.toString();
	}
}
