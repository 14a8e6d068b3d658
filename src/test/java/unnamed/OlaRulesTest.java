package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;

import org.junit.Test;

/** Rules the Ola screens rest on: buddy order in a group, buddy list rows, list items, complete string tables. */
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
	public void buddyListRowsMapToTheirBuddies() {
		BuddyList l = new BuddyList(0, 0, 100, 100);
		l.selectCurrent(); // an empty list: nothing to open
		l.setGroups(new BuddyGroup[] { new BuddyGroup("b"), new BuddyGroup("d") });
		l.addGroup(new BuddyGroup("e"));
		l.addGroup(new BuddyGroup("c"));
		assertEquals("[b, c, d, e]", java.util.Arrays.toString(l.getLabels()));
		BuddyGroup g = l.groups[0];
		g.expanded = true;
		g.add(buddy("tom", 2));
		g.add(buddy("ann", 1));
		g.buddies[1].statusMessage = "away";
		l.groups[1].expanded = true;
		l.groups[1].add(buddy("zed", 2));
		l.onlineOnly = true;
		l.buildDisplayList();
		l.setSelection(3);
		assertEquals("zed", l.getCurrentGroupName()); // the offline ann above is hidden
		l.onlineOnly = false;
		l.showAliases = false;
		l.buildDisplayList();
		assertEquals("ann", l.displayLabels[2]); // no alias: the name
	}

	@Test
	public void itemStateMovesWithItsItem() {
		ItemModel m = new ItemModel();
		m.append("a", null);
		m.append("b", null);
		m.append("c", null);
		m.setChecked(2);
		m.removeAt(0);
		assertEquals(false, m.isChecked(0));
		assertEquals(true, m.isChecked(1));
		m.setLabels(new String[] { "x", "y", "z", "w" });
		m.setChecked(3);
		m.append("v", null);
		assertEquals(5, m.size());
		new ChatWindow(null, 0, 0, 100, 100).handleKey(13); // a chat window with no history yet
	}

	@Test
	public void bothLanguagesFillEverySlot() throws Exception {
		TextResources[] tables = { new VietnameseStrings(), new EnglishStrings() };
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
