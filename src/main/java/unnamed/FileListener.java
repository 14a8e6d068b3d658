package unnamed;

public interface FileListener{
 void fileChosen(String path);
}
