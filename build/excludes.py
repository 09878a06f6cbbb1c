#!/usr/bin/env python3
"""Recompute the pom's exclusion list: the largest set of src/main/java files that compiles
together with stubs/ and the generated R. Run from a worktree root after `mvn -q -B generate-sources`.
Usage: python3 build/excludes.py [--dry]   (prints files coming in / going out)"""
import subprocess, re, os, sys, tempfile
root=os.getcwd()
tmp=tempfile.mkdtemp(prefix='excl-')
import shutil; shutil.rmtree(root+'/target', ignore_errors=True)  # no stale project classes on the class path
subprocess.run(['mvn','-q','-B','generate-sources'],cwd=root,check=True,stdout=subprocess.DEVNULL)
subprocess.run(['mvn','-q','-B','dependency:build-classpath','-Dmdep.outputFile=%s/cp.txt'%tmp,'-Dmdep.includeScope=test'],cwd=root,check=True,stdout=subprocess.DEVNULL)
cp=open(tmp+'/cp.txt').read().strip()+':'+root+'/target/classes'
def find(*d): return sorted(subprocess.run(['find',*d,'-name','*.java'],cwd=root,capture_output=True,text=True).stdout.split())
allfiles=find('src/main/java')
extra=find('stubs','target/generated-sources/r') if os.path.isdir(root+'/stubs') else find('target/generated-sources/r')
pom=open(root+'/pom.xml').read()
old=set('src/main/java/'+e for e in re.findall(r'<exclude>(.*?)</exclude>', pom[pom.index('EXCLUDES BEGIN'):pom.index('EXCLUDES END')]))
excluded=set()
while True:
    files=[f for f in allfiles if f not in excluded]
    open(tmp+'/files.txt','w').write('\n'.join(files+extra))
    r=subprocess.run(['javac','-encoding','UTF-8','--release','8','-nowarn','-Xmaxerrs','1000000','-d',tmp+'/out','-cp',cp,'@'+tmp+'/files.txt'],cwd=root,capture_output=True,text=True)
    bad=set(m.group(1) for m in (re.match(r'^(src/main/java/\S+\.java):\d+: error',l) for l in r.stderr.splitlines()) if m)
    other=[l for l in r.stderr.splitlines() if ': error' in l and not l.startswith('src/main/java')]
    if other:
        print('errors outside src/main/java (stubs or R): fix these first'); print('\n'.join(other[:40])); sys.exit(1)
    if not bad: break
    excluded|=bad
print('in now:', *sorted(old-excluded), sep='\n  ')
print('out now:', *sorted(excluded-old), sep='\n  ')
print('%d of %d files compile' % (len(allfiles)-len(excluded), len(allfiles)))
if '--dry' not in sys.argv:
    block='\n'.join('            <exclude>%s</exclude>'%e.replace('src/main/java/','') for e in sorted(excluded))
    a=pom.index('<!-- EXCLUDES BEGIN -->')+len('<!-- EXCLUDES BEGIN -->'); b=pom.index('            <!-- EXCLUDES END -->')
    open(root+'/pom.xml','w').write(pom[:a]+'\n'+block+('\n' if block else '')+pom[b:])
