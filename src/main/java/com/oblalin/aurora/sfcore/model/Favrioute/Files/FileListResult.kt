package com.oblalin.aurora.sfcore.model.Favrioute.Files

/** File hits of the global search. */
class FileListResult
