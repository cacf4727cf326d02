/*
 * Callbacks for a section-picking gesture: start, chosen section, end, cancel.
 */
package unnamed;

public interface CitySelectListener {

	public void onSectionSelected(int id);

	public void onSelectionStart();

	public void onSelectionEnd();
	
	public void onSelectionCancel();
}
