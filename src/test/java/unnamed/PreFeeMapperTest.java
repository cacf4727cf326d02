/*
 * Checks the mapping from an estimate response to the entry the confirm screens read. The input
 * list has a null between two car types, the server picks id "2", and only that type has remarks.
 * A response with no content must map to an empty list at position 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.mode.PreFeeEntry;
import com.lorvalix.utcar.ucar.book.mapi.estimate.EstimateResponse;
import com.lorvalix.utcar.ucar.book.mapi.estimate.PreFeeContent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The estimate the confirm screens show: the car type the server picked is the one marked
 * in the list, with its surcharge remarks one a line; no answer gives an empty estimate.
 */
public class PreFeeMapperTest {

    @Test
    public void pickedCarTypeIsMarkedAndRemarksAreOneALine() {
        ArrayList<PreFeeContent> types = new ArrayList<>();
        types.add(carType("1", null));
        // The null entry is dropped, which is why the mapped list below has 2 items.
        types.add(null);
        types.add(carType("2", Arrays.asList("night", "airport")));
        EstimateResponse estimate = new EstimateResponse();
        estimate.setCarTypeId("2");
        estimate.setListContent(types);
        HttpMapiResponse<EstimateResponse> response = new HttpMapiResponse<>();
        response.setContent(estimate);

        PreFeeEntry entry = PreFeeMapper.toPreFeeEntry(response);

        assertEquals(2, entry.listContent.size());
        // position is 2, while the picked type sits at index 1 of the mapped list; it was at index
        // 2 of the input, counting the null.
        assertEquals(2, entry.position);
        assertEquals("2", entry.listContent.get(1).carTypeId);
        // Remarks are joined with a newline. A type with no remarks gets an empty string, not
        // null.
        assertEquals("night\nairport", entry.listContent.get(1).floatFactorRemark);
        assertEquals("", entry.listContent.get(0).floatFactorRemark);
    }

    @Test
    public void noAnswerGivesAnEmptyEstimate() {
        // A response whose content was never set.
        PreFeeEntry entry = PreFeeMapper.toPreFeeEntry(new HttpMapiResponse<EstimateResponse>());
        assertTrue(entry.listContent.isEmpty());
        assertEquals(0, entry.position);
    }

    private static PreFeeContent carType(String id, java.util.List<String> remarks) {
        PreFeeContent content = new PreFeeContent();
        content.setCarTypeId(id);
        if (remarks != null) {
            content.setFloatFactorRemark(new ArrayList<>(remarks));
        }
        return content;
    }
}
