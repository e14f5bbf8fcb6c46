package efs

/** Download address of a Google Drive file (b2). */
class EfsToken
