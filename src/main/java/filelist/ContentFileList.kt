package filelist

/** Files attached to a content (b2). */
class ContentFileList
