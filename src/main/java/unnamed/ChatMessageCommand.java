package unnamed;

import multime.MultiME;

public final class ChatMessageCommand extends Action
{
    static
    {
        MultiME.classLoaded("le");
    }
    
    public final ChatSessionHolder owner;
    
    public ChatMessageCommand(ChatSessionHolder owner)
    {
        this.owner = owner;
    }
    
    public final void execute()
    {
        GameData.showProgress(TextResources.getInstance().loadingText);
        if (ChatSessionHolder.getTarget(owner).forwardMode)
        {
            MessageClient.forwardImage((new String[] {
                GameData.listScreen.currentChat
            }), GameData.listScreen.forwardImageId);
            return;
        }
        if (GameData.listScreen.currentChat.startsWith("\u00a3"))
        {
            MessageClient.uploadImage(new String[] {
                GameData.listScreen.currentChat.substring(1, GameData.listScreen.currentChat.length())
            }, GameData.pendingImage, 1);
            return;
        }
        MessageClient.uploadImage((new String[] {
            GameData.listScreen.currentChat
        }), GameData.pendingImage, 0);
    }
    
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("le");
    }
    
    public static void staticSuperCleaningRoutine()
    {
    }
}
