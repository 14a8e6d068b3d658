package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;

import org.junit.Test;

/** Rules the Ola screens rest on: buddy order in a group, complete string tables. */
public class OlaRulesTest {

	static Buddy buddy(String name, int type) {
		Buddy b = new Buddy(name);
		b.type = type;
		return b;
	}

	static String[] names(BuddyGroup g) {
		String[] n = new String[g.buddies.length];
		for (int i = 0; i < n.length; i++) {
			n[i] = g.buddies[i].name;
		}
		return n;
	}

	@Test
	public void onlineBuddiesComeFirstThenByName() {
		BuddyGroup g = new BuddyGroup("Friends");
		g.add(buddy("tom", 1));
		g.add(buddy("Bob", 2));
		g.add(buddy("anna", 1));
		g.add(buddy("zoe", 2));
		g.add(buddy("carl", 3));
		assertArrayEquals(new String[] { "Bob", "zoe", "anna", "carl", "tom" }, names(g));
		assertEquals(2, g.getOnlineCount());
		// a status change is a remove and a new add
		g.remove("tom");
		g.add(buddy("tom", 2));
		assertArrayEquals(new String[] { "Bob", "tom", "zoe", "anna", "carl" }, names(g));
	}

	@Test
	public void bothLanguagesFillEverySlot() throws Exception {
		TextResources[] tables = { new LocaleStrings(), new LocaleStrings2() };
		for (TextResources t : tables) {
			for (Field f : TextResources.class.getFields()) {
				if (f.getType() == String.class) {
					assertNotNull(t.getClass().getSimpleName() + "." + f.getName(), f.get(t));
				}
			}
		}
		TextResources.setLanguage(1);
		assertEquals("Login", TextResources.getInstance().login);
	}
}
