package home.feed

/** The home content's repository, one shared by the home and content list view models. */
class HomeDataWriter
