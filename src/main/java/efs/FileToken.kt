package efs

/** Access token for one Box, OneDrive or SharePoint file (b2). */
class FileToken
