package efs

/** Token of the external file storage (b1 FileDataServer getEFSToken). */
class EfsTokenResponse
