package app.filesearch;

/** A row of the b2 file picker's recent searches: the searched text. */
public class FileSearchItemZeus {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
