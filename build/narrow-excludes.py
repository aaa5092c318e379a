#!/usr/bin/env python3
"""Compiles with Maven and adds every first-commit source file the compilers reject to
build/compile-excludes.txt, again and again, until the rest compiles. With --retry, it first takes
every listed file back in (all but those above the line MARK names), so that files which compile now return.
Usage: python3 build/narrow-excludes.py [--retry] [--offline]"""
import os, re, shutil, subprocess, sys
top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(top)
ex_path = "build/compile-excludes.txt"
MARK = "# files that do not compile yet (narrow-excludes.py retries these):"
lines = open(ex_path).read().splitlines()
keep = lines[:lines.index(MARK) + 1] if MARK in lines else lines + [MARK]
excluded = set(l for l in open(ex_path).read().splitlines() if l.strip() and not l.startswith("#"))
if "--retry" in sys.argv:
    excluded = set(l for l in keep if not l.startswith("#"))
pat = re.compile(r"(?:file://)?%s/target/selected-src/([^:\s]+\.(?:kt|java))[:\[]" % re.escape(top))
def write():
    rest = sorted(excluded - set(keep))
    open(ex_path, "w").write("".join(l + "\n" for l in keep) + "".join(l + "\n" for l in rest))
for rnd in range(60):
    write()
    # classes of files that left the build must not stand in for them: compile into an empty folder
    shutil.rmtree("target/classes", ignore_errors=True)
    cmd = ["mvn", "-B", "compile"] + (["-o"] if "--offline" in sys.argv else [])
    r = subprocess.run(cmd, capture_output=True, text=True)
    out = r.stdout + r.stderr
    open("target/narrow.log", "w").write(out)
    bad = set(m.group(1) for l in out.splitlines() if "ERROR" in l or l.startswith("e:") for m in [pat.search(l)] if m)
    bad = {b for b in bad if os.path.exists("src/main/java/" + b)}
    print(f"round {rnd}: {len(bad)} files rejected, {len(excluded)} excluded", flush=True)
    if not bad:
        if r.returncode != 0:
            print("build fails for another reason: see target/narrow.log"); sys.exit(1)
        break
    excluded |= bad
write()
total = sum(1 for d, _, fs in os.walk("src/main/java") for f in fs if f.endswith((".java", ".kt")))
print(f"compiled {total - len(excluded)} of {total}")
