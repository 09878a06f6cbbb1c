// Stand-in for com.maning.updatelibrary.MNUpdateApkFileProvider (MNUpdateAPK): the library's own
// FileProvider, declared in the manifest under <package>.updateFileProvider with the paths in
// stubs/res/maning/xml/mn_update_file_provider_paths.xml.
package com.maning.updatelibrary;

import android.support.v4.content.FileProvider;

public class MNUpdateApkFileProvider extends FileProvider {
}
