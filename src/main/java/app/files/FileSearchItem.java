package app.files;

/** A row of the b1 file picker's recent searches: the searched text. */
public class FileSearchItem {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
