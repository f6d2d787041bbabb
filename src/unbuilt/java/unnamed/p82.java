/*
 * Number adapter: b returns null after calling T when X reports 9, and otherwise returns E's
 * value; c writes null through w or the value as a double.
 */
package unnamed;

public class p82 extends k82 {

	@Override
	public final Object b(ip0 jsonReader) {
		if (jsonReader.X() == 9) {
			jsonReader.T();
			return null;
		}
		return jsonReader.E();
	}

	@Override
	public final void c(jp0 jsonWriter, Object object) {
		Number number = (Number) object;
		if (number == null) {
			jsonWriter.w();
			return;
		}
		jsonWriter.E(number.doubleValue());
	}
}
