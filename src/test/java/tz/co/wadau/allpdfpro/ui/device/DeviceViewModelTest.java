package tz.co.wadau.allpdfpro.ui.device;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceViewModelTest {

    @Test
    public void holdsSixteenItems() {
        List<String> texts = new DeviceViewModel().getTexts().getValue();
        assertEquals(16, texts.size());
        assertEquals("This is item # 16", texts.get(15));
    }
}
