/*
 * Inflates every view binding whose source file sits in the databinding source folder. Each one's
 * static inflate(LayoutInflater) is called reflectively, using an inflater taken from a started
 * AppCompatActivity so themed layouts resolve. Failures are collected rather than thrown, so one
 * run reports every broken binding at once. The file count is also pinned at 39.
 */
package com.brivavan.shoplongnurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every committed binding class finds all its views on the real layout. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

	@Test
	public void everyBindingInflatesItsLayout() throws Exception {
		LayoutInflater inflater = LayoutInflater.from(
				Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get());
		List<String> failed = new ArrayList<>();
		// The path is relative to the working directory, so the test must run from the module
		// folder. Otherwise listFiles returns null and the loop throws NullPointerException.
		File[] sources = new File("src/main/java/com/brivavan/shoplongnurse/databinding").listFiles();
		for (File source : sources) {
			String name = "com.brivavan.shoplongnurse.databinding." + source.getName().replace(".java", "");
			try {
				ViewBinding binding = (ViewBinding) Class.forName(name)
						.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
				assertTrue(binding.getRoot() != null);
			} catch (Exception e) {
				// A failure inside inflate arrives wrapped in InvocationTargetException, so the
				// cause's message is reported. Other exceptions are reported as they are.
				failed.add(name + ": " + (e.getCause() != null ? e.getCause().getMessage() : e));
			}
		}
		assertEquals(39, sources.length);
		// Joining the failures makes the assertion message list every failing binding, one per
		// line.
		assertEquals("", String.join("\n", failed));
	}
}
