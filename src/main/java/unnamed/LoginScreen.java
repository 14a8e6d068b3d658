package unnamed;

import javax.microedition.lcdui.Graphics;

// the Ola login screen: nick, password, remember password, invisible login
public final class LoginScreen extends UiContainer
{
	public InputField nickInput;
	public InputField passwordInput;
	public CheckBox rememberBox;
	public CheckBox invisibleBox;
	public Menu optionsMenu;

	public LoginScreen()
	{
		TextResources texts = TextResources.getInstance();
		String[] login = LoginStorage.loadLogin();
		int fieldWidth = width * 5 / 6;
		int left = (width - fieldWidth) / 2;
		nickInput = new InputField(texts.nickLabel, login[0], left, 40, fieldWidth, 0);
		passwordInput = new InputField(texts.passwordLabel, login[1], left, 80, fieldWidth, 2);
		rememberBox = new CheckBox(texts.rememberPassword);
		rememberBox.setX(left);
		rememberBox.setY(108);
		rememberBox.selected = "1".equals(login[2]);
		invisibleBox = new CheckBox(texts.invisibleLogin);
		invisibleBox.setX(left);
		invisibleBox.setY(128);
		invisibleBox.selected = "1".equals(login[3]);
		addComponent(nickInput);
		addComponent(passwordInput);
		addComponent(rememberBox);
		addComponent(invisibleBox);
		nickInput.setFocused(true);
		setLeftSoftKey(texts.login, new Action() {
			public void execute()
			{
				login();
			}
		});
		setRightSoftKey(texts.options, new Action() {
			public void execute()
			{
				showOptions();
			}
		});
	}

	public final void login()
	{
		TextResources texts = TextResources.getInstance();
		String nick = TextRenderer.trimText(nickInput.text);
		if (nick.length() == 0)
		{
			MainCanvas.showMessage(texts.missingNick, 5);
			return;
		}
		if (passwordInput.text.length() == 0)
		{
			MainCanvas.showMessage(texts.missingPassword, 5);
			return;
		}
		MainCanvas.showQuickMessage(texts.loggingIn);
		LoginStorage.saveLogin(nick, rememberBox.selected ? passwordInput.text : "", rememberBox.selected ? "1" : "0",
				invisibleBox.selected ? "1" : "0");
		MainCanvas.loginNick = nick;
		ServerConnector.login(nick, passwordInput.text, invisibleBox.selected ? 1 : 2, MainCanvas.vendorNames[MainCanvas.platform],
				MainCanvas.sizeNames[MainCanvas.screenSize], "2.1", 0);
	}

	public final void showOptions()
	{
		TextResources texts = TextResources.getInstance();
		optionsMenu = new Menu(0, height - 18 - 40, 120, new Action() {
			public void execute()
			{
				MainCanvas.setScreen(MainCanvas.loginScreen, false);
			}
		});
		optionsMenu.addItem(new MenuItem(texts.register, new Action() {
			public void execute()
			{
				MainCanvas.showQuickMessage(TextResources.getInstance().pleaseWait);
				ServerConnector.requestRegistration();
			}
		}));
		optionsMenu.addItem(new MenuItem(texts.exit, new QuitAction()));
		MainCanvas.setScreen(optionsMenu, false);
	}

	public final void paintContent(Graphics g)
	{
		g.setColor(0xffffff);
		g.fillRect(0, 0, width, height);
		MainCanvas.drawBackground(g);
		MainCanvas.drawSplitPanel(g, 0, 0, width, 18, 4);
		TextRenderer.setFocusedFont();
		TextRenderer.drawString(g, texts().appTitlePrefix + texts().login, width / 2, (18 - TextRenderer.getFontHeight()) / 2, 2);
	}

	private static TextResources texts()
	{
		return TextResources.getInstance();
	}

	public final void onKey(int keycode)
	{
		if (keycode == 12 || keycode == 14)
			navigateFocusAlt(12);
		else if (keycode == 13 || keycode == 15)
			navigateFocusAlt(13);
		else
			dispatchKey(keycode);
	}

	public static void staticClinitSuperClone()
	{
	}

	public static void staticSuperCleaningRoutine()
	{
	}
}
